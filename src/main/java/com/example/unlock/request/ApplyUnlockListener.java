/*
 * Single-method callback, so a method reference such as done::add fits it.
 */
package com.example.unlock.request;

/**
 * 申请解锁请求完成后的回调（在主线程上调用）
 */
public interface ApplyUnlockListener {

	void onResult(ApplyUnlockRequest request);
}
