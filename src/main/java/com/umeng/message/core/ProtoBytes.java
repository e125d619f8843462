package com.umeng.message.core;

import com.google.protobuf.ByteString;

/**
 * 不可变的字节串（protobuf 的 ByteString）
 */
public final class ProtoBytes {

	public static final ProtoBytes EMPTY = new ProtoBytes(ByteString.EMPTY);

	final ByteString value;

	ProtoBytes(ByteString value) {
		this.value = value;
	}

	public static ProtoBytes copyFromUtf8(String text) {
		return new ProtoBytes(ByteString.copyFromUtf8(text));
	}

	public String toStringUtf8() {
		return value.toStringUtf8();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ProtoBytes && value.equals(((ProtoBytes) other).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}
