/*
 * Receives the finished UnlockSuccessRequest; the request object carries the whole outcome.
 */
package com.example.unlock.request;

/**
 * 解锁成功请求完成后的回调（在主线程上调用）
 */
public interface UnlockSuccessListener {

	void onResult(UnlockSuccessRequest request);
}
