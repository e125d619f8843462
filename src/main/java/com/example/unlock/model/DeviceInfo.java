/*
 * Plain holder with public mutable fields; callers read them directly after a successful query.
 */
package com.example.unlock.model;

/**
 * 服务端返回的设备信息
 */
public final class DeviceInfo {
	public long deviceId;
	public String modelName;
	public String productName;
	public long applyUnlockCount;
	public String brand;
	public String cpu;
	public String networkType;
	public String imageUrl;
}
