/*
 * Draws each character independently from a 62-symbol alphabet with SecureRandom, so 16 characters
 * carry about 95 bits. Length 0 yields an empty key, and a negative length makes the StringBuilder
 * constructor throw.
 */
package com.example.unlock.util;

import java.security.SecureRandom;

/**
 * 生成由字母和数字组成的随机 key
 */
public final class UniqueKeyGenerator {

	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	private UniqueKeyGenerator() {
	}

	public static String generateKey(int length) {
		StringBuilder key = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return key.toString();
	}
}
