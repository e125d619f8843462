/*
 * Enum that stores a wire number per constant. valueOf(int) scans values() in order, so valueOf(0)
 * gives JSON and any other number gives null.
 */
package com.umeng.message.core;

/**
 * 消息 data 字段的格式（字段 7）
 */
public enum DataFormat {
	JSON(0);

	private final int number;

	DataFormat(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	/** 未知的编号返回 null */
	public static DataFormat valueOf(int number) {
		for (DataFormat format : values()) {
			if (format.number == number) {
				return format;
			}
		}
		return null;
	}
}
