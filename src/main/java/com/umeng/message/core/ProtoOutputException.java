package com.umeng.message.core;

import java.io.IOException;

/**
 * 写出消息失败，如输出空间不足
 */
public class ProtoOutputException extends IOException {

	public ProtoOutputException(IOException cause) {
		super(cause.getMessage(), cause);
	}
}
