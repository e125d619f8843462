/*
 * Receives the finished UnlockFailedRequest, including any logs set on it before send.
 */
package com.example.unlock.request;

/**
 * 解锁失败请求完成后的回调（在主线程上调用）
 */
public interface UnlockFailedListener {

	void onResult(UnlockFailedRequest request);
}
