package com.umeng.message.core;

/**
 * 从线格式解析出消息
 */
public abstract class ProtoParser {

	public abstract Object parsePartialFrom(ProtoInput input,
			ProtoExtensions extensionRegistry) throws ProtoParseException;

	public final Object parseFrom(byte[] bytes) throws ProtoParseException {
		return parsePartialFrom(ProtoInput.newInstance(bytes), new ProtoExtensions());
	}
}
