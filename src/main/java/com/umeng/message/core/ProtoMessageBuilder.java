package com.umeng.message.core;

/**
 * 生成的消息构建器的基类：未知字段与上级通知
 */
public abstract class ProtoMessageBuilder extends AbstractFullBuilder {

	private final ProtoBuilderParent parent;
	private boolean isClean;
	private UnknownFields unknownFields = UnknownFields.getDefaultInstance();

	protected ProtoMessageBuilder() {
		this(null);
	}

	protected ProtoMessageBuilder(ProtoBuilderParent parent) {
		this.parent = parent;
	}

	public abstract ProtoMessageBuilder cloneBuilder();

	protected abstract FieldAccessors internalGetFieldAccessorTable();

	public final UnknownFields getUnknownFields() {
		return unknownFields;
	}

	protected final void mergeUnknownFields(UnknownFields other) {
		unknownFields = UnknownFields.newBuilder().mergeFrom(unknownFields)
				.mergeFrom(other).build();
		onChanged();
	}

	/** 构建之后，下一次改动再通知上级 */
	protected final void onBuilt() {
		isClean = true;
	}

	protected final void onChanged() {
		if (isClean && parent != null) {
			parent.markDirty();
			isClean = false;
		}
	}

	protected static RuntimeException newUninitializedMessageException(FullMessage message) {
		return new IllegalStateException("Message missing required fields: "
				+ message.getClass().getSimpleName());
	}
}
