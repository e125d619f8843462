/*
 * Parser handed to AbstractParser, which builds parseFrom and the other entry points on this
 * parsePartialFrom. The MessageConfig constructor receives the stream and extension registry.
 */
package com.umeng.message.core;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * MessageConfig 的解析器
 */
final class MessageConfigParser extends AbstractParser<MessageConfig> {

	@Override
	public MessageConfig parsePartialFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return new MessageConfig(input, extensionRegistry);
	}
}
