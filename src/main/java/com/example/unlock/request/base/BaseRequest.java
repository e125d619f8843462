/*
 * Template for every server call. send starts a new thread that runs execute, which POSTs
 * buildParams as a UTF-8 form to getBaseUrl plus getUrlPath and hands a 200 body to parseResponse.
 * The result goes into success, and notifyListener is then posted to the main looper, so whatever
 * it calls runs on the UI thread. errorMessage is shared: parseResponse may set it, and execute
 * fills in a generic text only when it is still null.
 */
package com.example.unlock.request.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.android.agoo.a.a_2;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 解锁服务器请求的基类：在后台线程 POST 表单，解析结果，再在主线程上通知监听者
 */
public abstract class BaseRequest {

	private final Object listener;
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 失败原因：服务端返回的状态，或网络错误
	 */
	protected String errorMessage;
	private boolean success;

	protected BaseRequest(Object listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	/**
	 * 服务器地址，取自 res/raw/unlocknetwork.properties 的 unlockServer
	 */
	protected String getBaseUrl() {
		// The default applies when the resource or key is absent. No slash is added between base
		// and path, so getUrlPath has to supply it.
		return getSetting("unlockServer", "http://127.0.0.1:8080");
	}

	protected abstract String getUrlPath();

	protected abstract boolean parseResponse(String response);

	protected abstract List buildParams();

	protected abstract void notifyListener();

	protected final Object getListener() {
		return listener;
	}

	public final boolean isSuccess() {
		return success;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * 发送请求；结果通过监听者在主线程上返回
	 */
	public final void send() {
		new Thread() {
			@Override
			public void run() {
				// success is assigned before the post, so notifyListener already sees the final
				// value.
				success = execute();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						notifyListener();
					}
				});
			}
		}.start();
	}

	private boolean execute() {
		try {
			HttpClient client = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 5000);
			HttpPost post = new HttpPost(getBaseUrl() + getUrlPath());
			// buildParams must hold NameValuePair elements, since UrlEncodedFormEntity encodes
			// only those.
			post.setEntity(new UrlEncodedFormEntity(buildParams(), "UTF-8"));
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			if (code != HttpStatus.SC_OK) {
				errorMessage = "服务器错误：HTTP " + code;
				return false;
			}
			boolean parsed = parseResponse(EntityUtils.toString(response.getEntity(), "utf-8"));
			// A text set in parseResponse is kept, as with the status codes the tests check. Only
			// a failure with no text gets the generic message.
			if (!parsed && errorMessage == null) {
				errorMessage = "服务器返回的内容无法解析";
			}
			return parsed;
		} catch (IOException e) {
			a_2.a(getClass().getSimpleName(), "request failed: " + e);
			errorMessage = "网络连接失败：" + e;
			return false;
		}
	}

	/**
	 * 读取 res/raw/unlocknetwork.properties 中的设置
	 */
	protected final String getSetting(String key, String defaultValue) {
		Properties settings = new Properties();
		// getIdentifier returns 0 when res/raw/unlocknetwork is missing. openRawResource then
		// throws, the catch logs it, and every key falls back to its default.
		int id = context.getResources().getIdentifier("unlocknetwork", "raw",
				context.getPackageName());
		try (InputStream in = context.getResources().openRawResource(id)) {
			settings.load(in);
		} catch (Exception e) {
			a_2.a(getClass().getSimpleName(), "Could not read unlocknetwork.properties: " + e);
		}
		return settings.getProperty(key, defaultValue);
	}
}
