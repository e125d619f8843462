package com.umeng.message.core;

/**
 * 带未知字段与构建器的完整消息
 */
public interface FullMessage extends LiteMessage {

	UnknownFields getUnknownFields();

	FullMessage getDefaultInstanceForType();

	FullMessageBuilder toMessageBuilder();

	FullMessageBuilder newBuilderForType();
}
