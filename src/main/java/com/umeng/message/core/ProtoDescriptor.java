package com.umeng.message.core;

/**
 * 消息类型的描述
 */
public final class ProtoDescriptor {

	private final String fullName;

	ProtoDescriptor(String fullName) {
		this.fullName = fullName;
	}
}
