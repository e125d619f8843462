package com.umeng.message.core;

/**
 * MessageConfig 的解析器
 */
final class MessageConfigParser extends ProtoParser {

	@Override
	public Object parsePartialFrom(ProtoInput input, ProtoExtensions extensionRegistry)
			throws ProtoParseException {
		return new MessageConfig(input, extensionRegistry, (byte) 0);
	}
}
