/*
 * Receives the finished UnlockClickRequest after its POST and parsing have ended.
 */
package com.example.unlock.request;

/**
 * 点击解锁链接请求完成后的回调（在主线程上调用）
 */
public interface UnlockClickListener {

	void onResult(UnlockClickRequest request);
}
