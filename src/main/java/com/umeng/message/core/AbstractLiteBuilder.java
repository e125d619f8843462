package com.umeng.message.core;

/**
 * 构建器基类：克隆与从输入合并
 */
public abstract class AbstractLiteBuilder implements LiteMessageBuilder {

	public abstract AbstractLiteBuilder cloneLiteBuilder();

	public abstract AbstractLiteBuilder mergeLiteFrom(ProtoInput input,
			ProtoExtensions extensionRegistry) throws ProtoParseException;
}
