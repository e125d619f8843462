/*
 * Pairs a_2.e and a_2.d with the same fixed key text as StringCipher but Base64-encodes it with
 * DEFAULT flags; decrypt also Base64-decodes the text that d returns.
 */
package com.umeng.message.core;

import android.util.Base64;

public final class TokenDecoder {
	private String encodedKey = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

	{
		// DEFAULT inserts a line break after every 76 output characters and at the end, so this
		// key text differs from StringCipher's NO_WRAP form.
		encodedKey = Base64.encodeToString(encodedKey.getBytes(), Base64.DEFAULT);
	}

	public final String encrypt(String content) {
		return org.android.agoo.a.a_2.e(encodedKey, content);
	}

	/**
	 * 先经 d() 解密，再做 Base64 解码；结果为空或解码失败时返回 null
	 */
	public final String decrypt(String encrypted) {
		// d() reverses encrypt(); the token it gives is Base64 text, decoded below.
		String token = org.android.agoo.a.a_2.d(encodedKey, encrypted);
		String decodeStr;
		// When b() is true for the token, null is returned and no decoding is tried.
		if (org.android.agoo.a.a_2.b(token)) {
			decodeStr = null;
		} else {
			try {
				byte[] base64bytes = Base64.decode(token, Base64.DEFAULT);
				// The decoded bytes become a String in the platform default charset.
				decodeStr = new String(base64bytes);
			} catch (IllegalArgumentException e) {
				decodeStr = null;
			}
		}
		return decodeStr;
	}
}
