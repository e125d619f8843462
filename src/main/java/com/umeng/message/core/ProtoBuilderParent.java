package com.umeng.message.core;

/**
 * 嵌套构建器的上级：子构建器有改动时通知它
 */
public interface ProtoBuilderParent {

	void markDirty();
}
