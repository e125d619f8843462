/*
 * Static helpers: log wrappers, build descriptions, an AES-GCM string cipher and manifest
 * meta-data readers. Several names are overloaded by parameter list. b(tag, msg) logs while b(s)
 * tests for null or empty, d() describes the platform while d(key, text) decrypts, and e()
 * describes the CPU while e(key, text) encrypts.
 */
package org.android.agoo.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 公共工具：日志、设备信息、加解密、读取 manifest 中的 meta-data
 */
public final class a_2 {

	private static final int IV_LENGTH = 12;

	private a_2() {
	}

	/** 错误日志 */
	public static void a(String tag, String msg) {
		Log.e(tag, msg);
	}

	/** 调试日志 */
	public static void b(String tag, String msg) {
		Log.d(tag, msg);
	}

	/** 信息日志 */
	public static void c(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** 设备平台，如 Android 15 (API 35) */
	public static String d() {
		return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
	}

	/** 设备CPU信息：硬件名与支持的指令集 */
	public static String e() {
		return Build.HARDWARE + " " + Arrays.toString(Build.SUPPORTED_ABIS);
	}

	/** 字符串为 null 或空时返回 true */
	public static boolean b(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * 用 key 加密 text（AES-GCM，密钥取 key 的 SHA-256），返回 Base64 文本
	 */
	public static String e(String key, String text) {
		try {
			// A fresh 12-byte IV per call is stored in front of the ciphertext so that d can
			// recover it. Five UTF-8 bytes give 12 + 5 + 16 tag bytes = 33 bytes, which is 44
			// Base64 characters.
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(
					text.getBytes(StandardCharsets.UTF_8));
			byte[] out = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception ex) {
			a("a_2", "encrypt failed: " + ex);
			return null;
		}
	}

	/**
	 * e() 的逆操作；输入不是本密钥加密的 Base64 文本时返回 null
	 */
	public static String d(String key, String text) {
		try {
			byte[] in = Base64.decode(text, Base64.DEFAULT);
			// The first 12 bytes are the IV and the rest is ciphertext plus tag. A wrong key or
			// altered bytes fail the tag check, and input shorter than 12 bytes gives a negative
			// length; both end in null.
			return new String(cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, IV_LENGTH))
					.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			return null;
		}
	}

	private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
		// SHA-256 turns any key string into exactly 32 bytes, so AES runs with a 256-bit key and a
		// 128-bit tag.
		byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(
				key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
		return cipher;
	}

	/** manifest 中的服务提供者类名 */
	public static String o(Context context) {
		return metaData(context, "channelProvider");
	}

	/** manifest 中的 appId */
	public static String s(Context context) {
		return metaData(context, "appId");
	}

	/** manifest 中的 appKey */
	public static String t(Context context) {
		return metaData(context, "appKey");
	}

	/** 配置完整、服务提供者已加载时记录一次 */
	public static void u(Context context) {
		c("a_2", "channel provider ready for " + s(context));
	}

	private static String metaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			Object value = meta == null ? null : meta.get(name);
			// A numeric manifest value comes back as a number, so String.valueOf turns 12345 into
			// "12345". An absent entry gives null.
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException ex) {
			a("a_2", "no meta-data " + name + ": " + ex);
			return null;
		}
	}
}
