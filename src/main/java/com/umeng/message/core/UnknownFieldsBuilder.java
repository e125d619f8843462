package com.umeng.message.core;

import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * UnknownFields 的构建器
 */
public final class UnknownFieldsBuilder {

	private final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();

	public UnknownFieldsBuilder mergeVarintField(int field, int value) {
		builder.mergeVarintField(field, value);
		return this;
	}

	public UnknownFieldsBuilder mergeFrom(UnknownFields other) {
		builder.mergeFrom(other.fields);
		return this;
	}

	/** 读入一个字段；遇到组结束标记时返回 false */
	boolean mergeFieldFrom(int tag, ProtoInput input) throws IOException {
		return builder.mergeFieldFrom(tag, input.coded);
	}

	public UnknownFields build() {
		return new UnknownFields(builder.build());
	}
}
