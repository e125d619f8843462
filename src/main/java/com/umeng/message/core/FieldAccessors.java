package com.umeng.message.core;

/**
 * 消息类型的字段访问表；本项目不经反射访问字段，表中没有需要初始化的内容
 */
public final class FieldAccessors {

	public FieldAccessors ensureFieldAccessorsInitialized(
			Class<?> messageClass, Class<?> builderClass) {
		return this;
	}
}
