package com.umeng.message.core;

/**
 * MessageConfig 的描述与字段访问表
 */
public final class MessageConfigProtos {

	public static final ProtoDescriptor messageConfigDescriptor = new ProtoDescriptor(
			"com.umeng.message.core.MessageConfig");

	public static final FieldAccessors messageConfigFieldAccessorTable = new FieldAccessors();

	private MessageConfigProtos() {
	}
}
