package com.umeng.message.core;

public final class TokenDecoder {
	private String encodedKey = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

	{
		// This uses flag 0, while StringCipher uses flag 2 on the same literal, so the two classes
		// may pass different key strings.
		encodedKey = Base64Codec.encodeToString(encodedKey.getBytes(), 0);
	}

	public final String encrypt(String content) {
		String s = org.android.agoo.a.a_2.e(encodedKey, content);
		return s;
	}

	/**
	 * 先经 e() 处理，再做 Base64 解码；结果为空或解码失败时返回 null
	 */
	public final String decrypt(String encrypted) {
		// The same call as encrypt() is used here; only the Base64 step that follows differs.
		String s = org.android.agoo.a.a_2.e(encodedKey, encrypted);
		String decodeStr;
		if (org.android.agoo.a.a_2.b(s)) {
			decodeStr = null;
		} else {
			try {
				byte[] base64bytes = Base64Codec.decode(s, 0);
				// new String(byte[]) uses the platform default charset, not a fixed UTF-8.
				decodeStr = new String(base64bytes);
			} catch (IllegalArgumentException e) {
				decodeStr = null;
			}
		}
		return decodeStr;
	}
}
