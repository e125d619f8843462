/*
 * Protobuf message with eight optional fields: four text fields (title, content, extra,
 * extraText), two int32 fields (type, flag), a DataFormat enum (format) and a bytes field (data).
 * Instances come either from the parsing constructor, which fills fields straight from the wire,
 * or from MessageConfigBuilder.buildPartial, which assigns the package-private fields after
 * construction. Presence is tracked in bitField0, and writeTo and getSerializedSize emit only
 * fields whose bit is set, in field-number order, followed by preserved unknown fields. A text
 * field may hold a String until first serialized, when it is replaced by a cached UTF-8
 * ByteString.
 */
package com.umeng.message.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class MessageConfig extends GeneratedMessage implements
		MessageConfigOrBuilder {
	/**
	 * Shared instance with every field at its default and no presence bits;
	 * MessageConfigBuilder.mergeFrom skips it by identity.
	 */
	private static final MessageConfig DEFAULT_INSTANCE;
	private final UnknownFieldSet unknownFields;
	private byte memoizedIsInitialized = -1;
	/**
	 * -1 means not computed; the first getSerializedSize call stores the total, so fields must not
	 * change after that.
	 */
	private int memoizedSerializedSize = -1;

	/**
	 * Called only from the static block, where initFields then sets the field defaults.
	 */
	private MessageConfig() {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Each tag is (field number << 3) | wire type: 10 is field 1 length-delimited (1<<3|2), 24 is
	 * field 3 varint (3<<3|0), 56 is field 7 varint (7<<3|0). The loop ends on tag 0 at the end of
	 * input, or when parseUnknownField returns false for an end-group tag.
	 */
	MessageConfig(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		// Defaults go in first so fields missing from the input read as empty strings, 0, JSON or
		// empty bytes instead of null.
		this.initFields();
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet
				.newBuilder();
		boolean done = false;
		try {
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					continue;
				case 10:
					this.bitField0 |= 1;
					// Text arrives as raw bytes and is kept as a ByteString; it is not checked for
					// valid UTF-8 here.
					this.title = input.readBytes();
					continue;
				case 18:
					this.bitField0 |= 2;
					this.content = input.readBytes();
					continue;
				case 24:
					this.bitField0 |= 4;
					this.type = input.readInt32();
					continue;
				case 32:
					this.bitField0 |= 8;
					this.flag = input.readInt32();
					continue;
				case 42:
					this.bitField0 |= 16;
					this.extra = input.readBytes();
					continue;
				case 50:
					this.bitField0 |= 32;
					this.extraText = input.readBytes();
					continue;
				case 56:
					int rawValue = input.readInt32();
					// valueOf returns null for numbers DataFormat does not define.
					DataFormat value = DataFormat.valueOf(rawValue);
					if (value == null) {
						// unknown enum numbers are kept as unknown fields
						unknownFields.mergeVarintField(7, rawValue);
						continue;
					}
					this.bitField0 |= 64;
					this.format = value;
					continue;
				case 66:
					this.bitField0 |= 128;
					this.data = input.readBytes();
					continue;
				default:
					// Unrecognized fields go into unknownFields, so writeTo emits them again and a
					// parse-and-write round trip keeps them.
					if (!this.parseUnknownField(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
					continue;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly filled message travels with the exception, which lets
			// MessageConfigBuilder.mergeFromStream keep the fields read before the error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw (new InvalidProtocolBufferException(e.getMessage()))
					.setUnfinishedMessage(this);
		} finally {
			// Runs on success and failure alike, so even an unfinished message has its unknown
			// fields set.
			this.unknownFields = unknownFields.build();
			this.makeExtensionsImmutable();
		}

	}
	MessageConfig(
			GeneratedMessage.Builder<?> builder) {
		super(builder);
		// Only unknown fields come from the builder here; buildPartial assigns every other field
		// and bitField0 after this returns.
		this.unknownFields = builder.getUnknownFields();
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	@Override
	public final Parser<MessageConfig> getParserForType() {
		return PARSER;
	}

	public static MessageConfig getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final MessageConfig getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// The accessor table is shared with MessageConfigBuilder and serves reflective field
		// access.
		return MessageConfigProtos.messageConfigFieldAccessorTable.ensureFieldAccessorsInitialized(MessageConfig.class,
				MessageConfigBuilder.class);
	}

	@Override
	public final boolean isInitialized() {
		// -1 means not yet computed. This message has no required fields, so it only
		// ever stores 1 and never returns false.
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(CodedOutputStream output)
			throws IOException {
		// Computing the size first also turns any String text fields into cached ByteStrings
		// before they are written.
		this.getSerializedSize();
		if ((this.bitField0 & 1) == 1) {
			output.writeBytes(1, this.getTitleBytes());
		}

		if ((this.bitField0 & 2) == 2) {
			output.writeBytes(2, this.getContentBytes());
		}

		if ((this.bitField0 & 4) == 4) {
			output.writeInt32(3, this.type);
		}

		if ((this.bitField0 & 8) == 8) {
			output.writeInt32(4, this.flag);
		}

		if ((this.bitField0 & 16) == 16) {
			output.writeBytes(5, this.getExtraBytes());
		}

		if ((this.bitField0 & 32) == 32) {
			output.writeBytes(6, this.getExtraTextBytes());
		}

		if ((this.bitField0 & 64) == 64) {
			output.writeEnum(7, this.format.getNumber());
		}

		if ((this.bitField0 & 128) == 128) {
			output.writeBytes(8, this.data);
		}

		// Unknown fields are written last, after all known fields.
		this.unknownFields.writeTo(output);
	}

	@Override
	public final int getSerializedSize() {
		// Example: with only title "ab" set, the size is 1 tag byte + 1 length byte + 2 data bytes
		// = 4, and that value is returned on later calls.
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		if ((this.bitField0 & 1) == 1) {
			size += CodedOutputStream.computeBytesSize(1,
					this.getTitleBytes());
		}

		if ((this.bitField0 & 2) == 2) {
			size += CodedOutputStream.computeBytesSize(2,
					this.getContentBytes());
		}

		if ((this.bitField0 & 4) == 4) {
			size += CodedOutputStream.computeInt32Size(3, this.type);
		}

		if ((this.bitField0 & 8) == 8) {
			size += CodedOutputStream.computeInt32Size(4, this.flag);
		}

		if ((this.bitField0 & 16) == 16) {
			size += CodedOutputStream.computeBytesSize(5,
					this.getExtraBytes());
		}

		if ((this.bitField0 & 32) == 32) {
			size += CodedOutputStream.computeBytesSize(6,
					this.getExtraTextBytes());
		}

		if ((this.bitField0 & 64) == 64) {
			size += CodedOutputStream.computeEnumSize(7, this.format.getNumber());
		}

		if ((this.bitField0 & 128) == 128) {
			size += CodedOutputStream.computeBytesSize(8, this.data);
		}

		size += this.unknownFields.getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	public final MessageConfigBuilder toBuilder() {
		return new MessageConfigBuilder().mergeFrom(this);
	}

	@Override
	public final MessageConfigBuilder newBuilderForType() {
		return new MessageConfigBuilder();
	}

	public static MessageConfigBuilder newBuilder() {
		return new MessageConfigBuilder();
	}

	static {
		// PARSER is declared further down without an initializer, so this assignment stands;
		// initFields is needed because the private constructor sets no field defaults.
		PARSER = new MessageConfigParser();
		DEFAULT_INSTANCE = new MessageConfig();
		DEFAULT_INSTANCE.initFields();
	}

	// bit flags marking which fields are set
	int bitField0;
	public static Parser<MessageConfig> PARSER;
	int type;
	int flag;
	/**
	 * Each text field holds either a String (set through the builder) or ByteString (read by the
	 * parser).
	 */
	Object title;
	Object content;
	Object extra;
	Object extraText;
	DataFormat format;
	ByteString data;

	/**
	 * Bits of bitField0: 1 title, 2 content, 4 type, 8 flag, 16 extra, 32 extraText, 64 format,
	 * 128 data.
	 */
	public final boolean hasTitle() {
		return (this.bitField0 & 1) == 1;
	}

	public final boolean hasContent() {
		return (this.bitField0 & 2) == 2;
	}

	public final boolean hasType() {
		return (this.bitField0 & 4) == 4;
	}

	/**
	 * Returns 0 when unset; only hasType tells an unset value from an explicit 0.
	 */
	public final int getType() {
		return this.type;
	}

	public final boolean hasFlag() {
		return (this.bitField0 & 8) == 8;
	}

	public final int getFlag() {
		return this.flag;
	}

	public final boolean hasExtra() {
		return (this.bitField0 & 16) == 16;
	}

	public final boolean hasExtraText() {
		return (this.bitField0 & 32) == 32;
	}

	/**
	 * These defaults match MessageConfigBuilder's constructor, so an unset field has the same
	 * value in the message and the builder.
	 */
	private void initFields() {
		this.title = "";
		this.content = "";
		this.type = 0;
		this.flag = 0;
		this.extra = "";
		this.extraText = "";
		this.format = DataFormat.JSON;
		this.data = ByteString.EMPTY;
	}

	public final boolean hasFormat() {
		return (this.bitField0 & 64) == 64;
	}

	public final DataFormat getFormat() {
		return this.format;
	}

	public final boolean hasData() {
		return (this.bitField0 & 128) == 128;
	}

	public final ByteString getData() {
		return this.data;
	}

	/**
	 * The first call replaces a String with its UTF-8 ByteString in the field, so later size and
	 * write calls reuse the same bytes; content, extra and extraText follow the same pattern
	 * below.
	 */
	private ByteString getTitleBytes() {
		Object ref = this.title;
		if (ref instanceof String) {
			ByteString textBytes = ByteString
					.copyFromUtf8((String) ref);
			this.title = textBytes;
			return textBytes;
		} else {
			return (ByteString) ref;
		}
	}

	private ByteString getContentBytes() {
		Object ref = this.content;
		if (ref instanceof String) {
			ByteString textBytes = ByteString
					.copyFromUtf8((String) ref);
			this.content = textBytes;
			return textBytes;
		}
		return (ByteString) ref;
	}

	private ByteString getExtraBytes() {
		Object ref = this.extra;
		if (ref instanceof String) {
			ByteString textBytes = ByteString
					.copyFromUtf8((String) ref);
			this.extra = textBytes;
			return textBytes;
		} else {
			return (ByteString) ref;
		}
	}

	private ByteString getExtraTextBytes() {
		Object ref = this.extraText;
		if (ref instanceof String) {
			ByteString textBytes = ByteString
					.copyFromUtf8((String) ref);
			this.extraText = textBytes;
			return textBytes;
		} else {
			return (ByteString) ref;
		}
	}
}
