package com.umeng.message.core;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * 按 protobuf 线格式写出（CodedOutputStream）
 */
public final class ProtoOutput {

	final CodedOutputStream coded;

	private ProtoOutput(CodedOutputStream coded) {
		this.coded = coded;
	}

	public static ProtoOutput newInstance(byte[] buffer) {
		return new ProtoOutput(CodedOutputStream.newInstance(buffer));
	}

	public void writeBytes(int field, ProtoBytes value) throws ProtoOutputException {
		try {
			coded.writeBytes(field, value.value);
		} catch (IOException e) {
			throw new ProtoOutputException(e);
		}
	}

	public void writeInt32(int field, int value) throws ProtoOutputException {
		try {
			coded.writeInt32(field, value);
		} catch (IOException e) {
			throw new ProtoOutputException(e);
		}
	}

	public void writeEnum(int field, int value) throws ProtoOutputException {
		try {
			coded.writeEnum(field, value);
		} catch (IOException e) {
			throw new ProtoOutputException(e);
		}
	}

	public static int computeBytesSize(int field, ProtoBytes value) {
		return CodedOutputStream.computeBytesSize(field, value.value);
	}

	public static int computeInt32Size(int field, int value) {
		return CodedOutputStream.computeInt32Size(field, value);
	}

	public static int computeEnumSize(int field, int value) {
		return CodedOutputStream.computeEnumSize(field, value);
	}
}
