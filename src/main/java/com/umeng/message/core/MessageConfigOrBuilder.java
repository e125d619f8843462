package com.umeng.message.core;

import com.google.protobuf.MessageOrBuilder;

/**
 * MessageConfig 与 MessageConfigBuilder 共有的接口
 */
public interface MessageConfigOrBuilder extends MessageOrBuilder {
}
