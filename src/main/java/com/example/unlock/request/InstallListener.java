/*
 * Receives the finished InstallRequest; isSuccess and getErrorMessage give the outcome.
 */
package com.example.unlock.request;

/**
 * 手机安装请求完成后的回调（在主线程上调用）
 */
public interface InstallListener {

	void onResult(InstallRequest request);
}
