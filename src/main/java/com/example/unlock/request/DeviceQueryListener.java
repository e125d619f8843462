/*
 * MainActivity implements it; the finished request carries the success flag, error text and
 * device.
 */
package com.example.unlock.request;

/**
 * 设备查询请求完成后的回调（在主线程上调用）
 */
public interface DeviceQueryListener {

	void onResult(DeviceQueryRequest request);
}
