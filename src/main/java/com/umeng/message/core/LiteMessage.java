package com.umeng.message.core;

import java.io.IOException;

/**
 * 可序列化的消息
 */
public interface LiteMessage {

	void writeTo(ProtoOutput output) throws IOException;

	int getSerializedSize();

	ProtoParser getParserForType();

	LiteMessageBuilder toLiteBuilder();
}
