package com.umeng.message.core;

import android.util.Base64;

import java.util.Random;

/**
 * The instance initializer replaces the key field before any method can run, so every call passes
 * the encoded form, never the literal.
 */
public final class StringCipher {
	private String encryptedKey = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

	static {
		new Random();
	}

	{
		// the key is used in its Base64 form (flags 2)
		encryptedKey = Base64.encodeToString(encryptedKey.getBytes(), 2);
	}

	public final String encrypt(String content) {
		String s = org.android.agoo.a.a_2.e(encryptedKey, content);
		return s;
	}

	public final String decrypt(String encrypted) {
		String s = org.android.agoo.a.a_2.d(encryptedKey, encrypted);
		return s;
	}

	public final String decryptBytes(byte[] encrypted) {
		// The raw bytes are first turned into Base64 text, and that text is what goes to d().
		String data = Base64.encodeToString(encrypted, 2);
		String s = org.android.agoo.a.a_2.d(encryptedKey, data);
		return s;
	}
}
