/*
 * Mutable builder for MessageConfig. Setters store a value, set its presence bit in bitField0 and
 * call onChanged; the String, enum and ByteString setters reject null with NullPointerException.
 * mergeFrom(MessageConfig) copies only fields present in the source, and stream input is parsed
 * through MessageConfig.PARSER and then merged the same way. buildPartial copies all eight values
 * and their bits into a new MessageConfig, and build returns that result.
 */
package com.umeng.message.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

public final class MessageConfigBuilder extends GeneratedMessage.Builder<MessageConfigBuilder>
		implements MessageConfigOrBuilder {

	@Override
	public final Descriptors.Descriptor getDescriptorForType() {
		// Descriptor and accessor table come from MessageConfigProtos and must describe the same
		// fields as MessageConfig.
		return MessageConfigProtos.messageConfigDescriptor;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return MessageConfigProtos.messageConfigFieldAccessorTable.ensureFieldAccessorsInitialized(MessageConfig.class,
				MessageConfigBuilder.class);
	}

	/**
	 * Uses the same bit layout as MessageConfig.bitField0, so buildPartial copies each bit to the
	 * same position.
	 */
	private int bitField0;
	private Object title;
	private Object content;
	private int type;
	private int flag;
	private Object extra;
	private Object extraText;
	private DataFormat format;
	private ByteString data;
	/**
	 * Only fields whose presence bit is set in other are copied, so unset fields never overwrite
	 * values already in this builder. Text fields are copied as stored, either String or
	 * ByteString.
	 */
	public final MessageConfigBuilder mergeFrom(MessageConfig other) {
		// The default instance has no bits set and no unknown fields, so merging it would change
		// nothing.
		if (other == MessageConfig.getDefaultInstance())
			return this;
		if (other.hasTitle()) {
			this.bitField0 |= 1;
			// Assigned directly rather than through setTitle, so a ByteString from a parsed
			// message is kept as is; setTitle accepts only a String.
			this.title = other.title;
			this.onChanged();
		}

		if (other.hasContent()) {
			this.bitField0 |= 2;
			this.content = other.content;
			this.onChanged();
		}

		if (other.hasType()) {
			// setType and the other setters called below set the bit and call onChanged
			// themselves.
			this.setType(other.getType());
		}

		if (other.hasFlag()) {
			this.setFlag(other.getFlag());
		}

		if (other.hasExtra()) {
			this.bitField0 |= 16;
			this.extra = other.extra;
			this.onChanged();
		}

		if (other.hasExtraText()) {
			this.bitField0 |= 32;
			this.extraText = other.extraText;
			this.onChanged();
		}

		if (other.hasFormat()) {
			this.setFormat(other.getFormat());
		}

		if (other.hasData()) {
			this.setData(other.getData());
		}

		// Unknown fields from the source are added to this builder's, so they carry into the next
		// build.
		this.mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	@Override
	public final MessageConfigBuilder mergeFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return this.mergeFromStream(input, extensionRegistry);
	}

	@Override
	public final MessageConfigBuilder clone() {
		return this.copy();
	}

	@Override
	public final MessageConfigBuilder mergeFrom(Message other) {
		return this.mergeFromMessage(other);
	}

	@Override
	public final MessageConfig getDefaultInstanceForType() {
		return MessageConfig.getDefaultInstance();
	}

	@Override
	public final MessageConfig build() {
		MessageConfig partialMessage = this.buildPartial();
		if (partialMessage.isInitialized())
			return partialMessage;
		// isInitialized() on a new MessageConfig always returns true here, so this throw is never
		// reached.
		throw newUninitializedMessageException(partialMessage);
	}

	@Override
	public final MessageConfig buildPartial() {
		// The constructor takes only the unknown fields; the values below are set on the new
		// object directly.
		MessageConfig partialMessage = new MessageConfig(this);
		int builderBitField = this.bitField0;
		int messageBitField = 0;
		// Every value is copied whether or not its bit is set; only the bits decide presence.
		// Example: after only setType(5), bitField0 is 4, so the message has type 5 and hasType
		// true, while title is "" and hasTitle is false.
		if ((builderBitField & 1) == 1) {
			messageBitField |= 1;
		}

		partialMessage.title = this.title;
		if ((builderBitField & 2) == 2) {
			messageBitField |= 2;
		}

		partialMessage.content = this.content;
		if ((builderBitField & 4) == 4) {
			messageBitField |= 4;
		}

		partialMessage.type = this.type;
		if ((builderBitField & 8) == 8) {
			messageBitField |= 8;
		}

		partialMessage.flag = this.flag;
		if ((builderBitField & 16) == 16) {
			messageBitField |= 16;
		}

		partialMessage.extra = this.extra;
		if ((builderBitField & 32) == 32) {
			messageBitField |= 32;
		}

		partialMessage.extraText = this.extraText;
		if ((builderBitField & 64) == 64) {
			messageBitField |= 64;
		}

		partialMessage.format = this.format;
		if ((builderBitField & 128) == 128) {
			messageBitField |= 128;
		}

		partialMessage.data = this.data;
		partialMessage.bitField0 = messageBitField;
		// onBuilt is called only once the new message is complete.
		this.onBuilt();
		return partialMessage;
	}

	/**
	 * Defaults match MessageConfig.initFields; type and flag start at Java's default 0.
	 */
	MessageConfigBuilder() {
		this.title = "";
		this.content = "";
		this.extra = "";
		this.extraText = "";
		this.format = DataFormat.JSON;
		this.data = ByteString.EMPTY;
	}

	/**
	 * Any int is accepted, and setting 0 still marks the field present.
	 */
	public final MessageConfigBuilder setType(int value) {
		this.bitField0 |= 4;
		this.type = value;
		this.onChanged();
		return this;
	}

	public final MessageConfigBuilder setFlag(int value) {
		this.bitField0 |= 8;
		this.flag = value;
		this.onChanged();
		return this;
	}

	public final MessageConfigBuilder setExtra(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 16;
		this.extra = value;
		this.onChanged();
		return this;
	}

	public final MessageConfigBuilder setExtraText(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 32;
		this.extraText = value;
		this.onChanged();
		return this;
	}

	public final MessageConfigBuilder setFormat(
			DataFormat value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 64;
		this.format = value;
		this.onChanged();
		return this;
	}

	public final MessageConfigBuilder setData(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 128;
		this.data = value;
		this.onChanged();
		return this;
	}

	public final MessageConfigBuilder setTitle(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 1;
		this.title = value;
		this.onChanged();
		return this;
	}

	public final MessageConfigBuilder setContent(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField0 |= 2;
		this.content = value;
		this.onChanged();
		return this;
	}

	/**
	 * No field is required, so a builder can always be built.
	 */
	@Override
	public final boolean isInitialized() {
		return true;
	}

	private MessageConfigBuilder mergeFromStream(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		// Stays null if parsing throws anything other than InvalidProtocolBufferException, so
		// nothing is merged in that case.
		MessageConfig parsedMessage = null;

		try {
			parsedMessage = MessageConfig.PARSER
					.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// keep whatever was parsed before the failure
			parsedMessage = (MessageConfig) e.getUnfinishedMessage();
			// The finally block merges the unfinished message before this exception leaves the
			// method.
			throw e;
		} finally {
			if (parsedMessage != null) {
				this.mergeFrom(parsedMessage);
			}

		}
		return this;
	}

	private MessageConfigBuilder mergeFromMessage(
			Message other) {
		// Other message types go to the superclass merge, which works through field descriptors.
		if (other instanceof MessageConfig) {
			return mergeFrom((MessageConfig) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	private MessageConfigBuilder copy() {
		MessageConfigBuilder clone = new MessageConfigBuilder();
		// The copy goes through buildPartial, so it also calls onBuilt on this builder.
		clone.mergeFrom(this.buildPartial());
		return clone;
	}
}
