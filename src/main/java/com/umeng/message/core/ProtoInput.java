package com.umeng.message.core;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * 按 protobuf 线格式读取（CodedInputStream）
 */
public final class ProtoInput {

	final CodedInputStream coded;

	private ProtoInput(CodedInputStream coded) {
		this.coded = coded;
	}

	public static ProtoInput newInstance(byte[] bytes) {
		return new ProtoInput(CodedInputStream.newInstance(bytes));
	}

	public int readTag() throws IOException {
		return coded.readTag();
	}

	public ProtoBytes readBytes() throws IOException {
		return new ProtoBytes(coded.readBytes());
	}

	public int readInt32() throws IOException {
		return coded.readInt32();
	}
}
