/*
 * Keeps one process-wide ChannelService: getProvider turns the string from a_2.o into a class by
 * reflection and creates an instance of it. The instance is kept only when a_2.s and a_2.t both
 * give non-empty values, and a_2.u is then called with the context.
 */
package com.umeng.message.core;

import android.content.Context;
import android.text.TextUtils;

public final class ChannelProvider {
	/**
	 * 单列实现
	 */
	private static final ChannelProvider INSTANCE = new ChannelProvider();
	/**
	 * 已加载的服务提供者
	 */
	private volatile ChannelService provider = null;

	/**
	 * 禁止外部创建
	 */
	private ChannelProvider() {
	}

	/**
	 * 获取单列
	 * 
	 * @return 单列
	 */
	public static ChannelProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * 获取服务提供者；首次调用时按配置中的类名创建实例
	 * 
	 * @param context
	 *            {@link Context}
	 * @return 服务提供者 {@link ChannelService}，配置不完整时为 null
	 */
	public final ChannelService getProvider(Context context)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		// A kept provider is returned without reading the context again; while it is null, every
		// call repeats the whole lookup.
		if (provider == null) {
			String pname = org.android.agoo.a.a_2.o(context);
			if (!TextUtils.isEmpty(pname)) {
				Class<?> clazz = Class.forName(pname);
				// Reflection exceptions reach the caller; a class without a usable no-argument
				// constructor fails here, and one that is not a ChannelService fails the cast with
				// ClassCastException.
				provider = (ChannelService) clazz.newInstance();
				String appId = org.android.agoo.a.a_2.s(context);
				String appKey = org.android.agoo.a.a_2.t(context);
				if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
					org.android.agoo.a.a_2.u(context);
				} else {
					// The new instance is dropped, so an empty second or third value makes the
					// call return null.
					provider = null;
				}
			}
		}
		return provider;
	}

}
