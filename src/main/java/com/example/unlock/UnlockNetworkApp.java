/*
 * Fills the static identity fields once at process start, so requests can read them without a
 * Context. IMEI and phone number come from TelephonyManager, and ANDROID_ID replaces an IMEI that
 * is null or empty. Version and appId come from the package manager.
 */
package com.example.unlock;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.android.agoo.a.a_2;

/**
 * 应用入口：启动时取得设备标识、手机号、版本号与 appId，供各请求使用
 */
public final class UnlockNetworkApp extends Application {

	public static String imei;
	public static String phoneNumber;
	public static String clientVersion;
	public static String appId;

	@Override
	public void onCreate() {
		super.onCreate();
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Both reads share one try, so a SecurityException from getDeviceId also leaves
		// phoneNumber null.
		try {
			imei = telephony.getDeviceId();
			phoneNumber = telephony.getLine1Number();
		} catch (SecurityException e) {
			// 新系统不再向普通应用提供 IMEI，改用 ANDROID_ID
			a_2.a("UnlockNetworkApp", "no phone state: " + e);
		}
		if (a_2.b(imei)) {
			imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		try {
			clientVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			a_2.a("UnlockNetworkApp", "no package info: " + e);
		}
		appId = a_2.s(this);
	}
}
