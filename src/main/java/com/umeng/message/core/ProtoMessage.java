package com.umeng.message.core;

import java.io.IOException;

/**
 * 生成的消息的基类：未知字段的解析与转成字节
 */
public abstract class ProtoMessage implements FullMessage {

	protected ProtoMessage() {
	}

	/**
	 * 由构建器创建时使用；参数不用
	 */
	protected ProtoMessage(byte unused) {
	}

	protected abstract FieldAccessors internalGetFieldAccessorTable();

	protected abstract FullMessageBuilder newBuilderForType(ProtoBuilderParent parent);

	/**
	 * 把不认识的字段读入 unknownFields；遇到组结束标记时返回 false
	 */
	protected boolean parseUnknownField(ProtoInput input,
			UnknownFieldsBuilder unknownFields, ProtoExtensions extensionRegistry,
			int tag) throws IOException {
		return unknownFields.mergeFieldFrom(tag, input);
	}

	/** 本消息没有扩展字段 */
	protected void makeExtensionsImmutable() {
	}

	public final byte[] toByteArray() {
		byte[] result = new byte[getSerializedSize()];
		try {
			writeTo(ProtoOutput.newInstance(result));
		} catch (IOException e) {
			throw new IllegalStateException("Serializing to a byte array failed", e);
		}
		return result;
	}
}
