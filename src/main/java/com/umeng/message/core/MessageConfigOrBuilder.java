package com.umeng.message.core;

/**
 * MessageConfig 与 MessageConfigBuilder 共有的接口
 */
public interface MessageConfigOrBuilder {

	FullMessage getDefaultInstanceForType();

	boolean isInitialized();
}
