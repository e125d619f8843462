package com.umeng.message.core;

/**
 * 宿主应用在 manifest（meta-data channelProvider）中指定的服务提供者类所实现的接口
 */
public interface ChannelService {
}
