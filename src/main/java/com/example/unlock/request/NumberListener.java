/*
 * Receives the finished NumberRequest, whose status field the tests read directly.
 */
package com.example.unlock.request;

/**
 * 获取手机号码请求完成后的回调（在主线程上调用）
 */
public interface NumberListener {

	void onResult(NumberRequest request);
}
