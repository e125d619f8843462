package com.umeng.message.core;

/**
 * 完整消息的构建器
 */
public interface FullMessageBuilder extends LiteMessageBuilder {

	FullMessage buildMessage();

	FullMessage buildPartialMessage();

	FullMessageBuilder mergeMessage(FullMessage other);

	FullMessage getDefaultInstanceForType();

	ProtoDescriptor getDescriptorForType();
}
