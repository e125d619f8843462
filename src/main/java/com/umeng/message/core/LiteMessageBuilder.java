package com.umeng.message.core;

/**
 * 消息构建器
 */
public interface LiteMessageBuilder {

	LiteMessage buildLite();

	LiteMessageBuilder mergeFrom(ProtoInput input, ProtoExtensions extensionRegistry)
			throws ProtoParseException;
}
