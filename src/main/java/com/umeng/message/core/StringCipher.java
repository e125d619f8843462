/*
 * Passes text to a_2.e and a_2.d together with one fixed key, which each instance Base64-encodes
 * without line breaks before any call.
 */
package com.umeng.message.core;

import android.util.Base64;

public final class StringCipher {
	private String encodedKey = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

	{
		// the key is used in its Base64 form (flags 2)
		encodedKey = Base64.encodeToString(encodedKey.getBytes(), Base64.NO_WRAP);
	}

	public final String encrypt(String content) {
		return org.android.agoo.a.a_2.e(encodedKey, content);
	}

	public final String decrypt(String encrypted) {
		return org.android.agoo.a.a_2.d(encodedKey, encrypted);
	}

	public final String decryptBytes(byte[] encrypted) {
		// The raw bytes are turned into Base64 text, so decryptBytes(b) gives the same result as
		// decrypt on that text.
		String data = Base64.encodeToString(encrypted, Base64.NO_WRAP);
		return org.android.agoo.a.a_2.d(encodedKey, data);
	}
}
