package com.umeng.message.core;

/**
 * 扩展字段的注册表；MessageConfig 没有扩展字段，解析时只是传递
 */
public final class ProtoExtensions {
}
