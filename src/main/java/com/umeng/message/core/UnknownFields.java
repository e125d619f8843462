package com.umeng.message.core;

import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * 解析时不认识的字段（protobuf 的 UnknownFieldSet），原样写回
 */
public final class UnknownFields {

	private static final UnknownFields DEFAULT_INSTANCE = new UnknownFields(
			UnknownFieldSet.getDefaultInstance());

	final UnknownFieldSet fields;

	UnknownFields(UnknownFieldSet fields) {
		this.fields = fields;
	}

	public static UnknownFields getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static UnknownFieldsBuilder newBuilder() {
		return new UnknownFieldsBuilder();
	}

	public void writeTo(ProtoOutput output) throws ProtoOutputException {
		try {
			fields.writeTo(output.coded);
		} catch (IOException e) {
			throw new ProtoOutputException(e);
		}
	}

	public int getSerializedSize() {
		return fields.getSerializedSize();
	}
}
