package com.umeng.message.core;

/**
 * 完整消息构建器基类
 */
public abstract class AbstractFullBuilder extends AbstractLiteBuilder implements
		FullMessageBuilder {

	public abstract AbstractFullBuilder cloneFullBuilder();

	public abstract AbstractFullBuilder mergeFullFrom(ProtoInput input,
			ProtoExtensions extensionRegistry) throws ProtoParseException;

	/**
	 * 通用合并：子类自行合并同类型的消息，其他类型不能合并
	 */
	public AbstractFullBuilder mergeFrom(FullMessage other) {
		throw new IllegalArgumentException(
				"mergeFrom(FullMessage) can only merge messages of the same type.");
	}
}
