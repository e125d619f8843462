package com.umeng.message.core;

/**
 * 消息类型的字段访问表，首次使用时绑定消息类与构建器类
 */
public final class FieldAccessors {

	private Class<?> messageClass;
	private Class<?> builderClass;

	public synchronized FieldAccessors ensureFieldAccessorsInitialized(
			Class<?> messageClass, Class<?> builderClass) {
		if (this.messageClass == null) {
			this.messageClass = messageClass;
			this.builderClass = builderClass;
		}
		return this;
	}
}
