package com.umeng.message.core;

import java.io.IOException;

/**
 * 解析消息失败；带着失败前已解析的部分消息
 */
public class ProtoParseException extends IOException {

	private FullMessage unfinishedMessage;

	public ProtoParseException(String message) {
		super(message);
	}

	public ProtoParseException setUnfinishedMessage(FullMessage message) {
		this.unfinishedMessage = message;
		return this;
	}

	public FullMessage getUnfinishedMessage() {
		return unfinishedMessage;
	}
}
