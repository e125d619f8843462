/*
 * Builds the MessageConfig descriptor at class load from a FileDescriptorProto assembled in code,
 * then the reflection table GeneratedMessage uses to reach its accessors. names, types and the
 * accessor names are index-aligned, and each field number is its index plus one. Inserting or
 * reordering an entry therefore renumbers every later field on the wire.
 */
package com.umeng.message.core;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * MessageConfig 的描述（字段 1-8，见 MessageConfig 的解析）与字段访问表
 */
public final class MessageConfigProtos {

	public static final Descriptors.Descriptor messageConfigDescriptor;

	public static final GeneratedMessage.FieldAccessorTable messageConfigFieldAccessorTable;

	static {
		String[] names = {"title", "content", "type", "flag", "extra", "extra_text", "format",
				"data"};
		FieldDescriptorProto.Type[] types = {FieldDescriptorProto.Type.TYPE_STRING,
				FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Type.TYPE_INT32,
				FieldDescriptorProto.Type.TYPE_INT32, FieldDescriptorProto.Type.TYPE_STRING,
				FieldDescriptorProto.Type.TYPE_STRING, FieldDescriptorProto.Type.TYPE_ENUM,
				FieldDescriptorProto.Type.TYPE_BYTES};
		DescriptorProto.Builder message = DescriptorProto.newBuilder().setName("MessageConfig");
		for (int i = 0; i < names.length; i++) {
			// Example: index 6 gives format, with number 7, TYPE_ENUM and the type name
			// DataFormat, resolved within the file's package.
			FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder()
					.setName(names[i]).setNumber(i + 1).setType(types[i])
					.setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
			if (types[i] == FieldDescriptorProto.Type.TYPE_ENUM) {
				field.setTypeName("DataFormat");
			}
			message.addField(field);
		}
		// No syntax is set, so the file is proto2 and every field keeps presence. The enum value
		// takes its number from DataFormat.JSON, so the two cannot drift apart.
		FileDescriptorProto file = FileDescriptorProto.newBuilder()
				.setName("com/umeng/message/core/message_config.proto")
				.setPackage("com.umeng.message.core").addMessageType(message)
				.addEnumType(EnumDescriptorProto.newBuilder().setName("DataFormat")
						.addValue(EnumValueDescriptorProto.newBuilder().setName("JSON")
								.setNumber(DataFormat.JSON.getNumber())))
				.build();
		try {
			messageConfigDescriptor = Descriptors.FileDescriptor
					.buildFrom(file, new Descriptors.FileDescriptor[0])
					.findMessageTypeByName("MessageConfig");
		} catch (Descriptors.DescriptorValidationException e) {
			// A validation failure makes class loading fail rather than leaving the descriptor
			// null.
			throw new ExceptionInInitializerError(e);
		}
		// These camel-case names are the suffixes the table joins to get, set and has to find
		// methods, so they must follow the order of names.
		messageConfigFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				messageConfigDescriptor, new String[] {"Title", "Content", "Type", "Flag",
						"Extra", "ExtraText", "Format", "Data"});
	}

	private MessageConfigProtos() {
	}
}
