/*
 * Asks a separate authentication host for the phone number. The request path carries a unikey
 * parameter generated inside getUrlPath, and buildParams adds no form fields. parseResponse treats
 * the plain-text body "1" as success, not JSON, and notifyListener passes this request to its
 * NumberListener.
 */
package com.example.unlock.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.a.a_2;
import org.apache.http.NameValuePair;

import com.example.unlock.request.base.BaseRequest;
import com.example.unlock.util.UniqueKeyGenerator;

public final class NumberRequest extends BaseRequest {

	/**
	 * 获取手机号码请求
	 * 
	 * @param context
	 * @param listener
	 */
	public NumberRequest(NumberListener listener, Context context) {
		super(listener, context);
	}

	@Override
	protected final String getBaseUrl() {
		// The host comes from the authServer setting, and the literal here is the fallback.
		return getSetting("authServer", "http://auth.unlock.example");
	}

	@Override
	protected final String getUrlPath() {
		// The key is generated each time this method runs, with 32 passed to the generator.
		String url = "/ubase/4gassistant/GetNumberForAndorid.asp?unikey="
				+ UniqueKeyGenerator.generateKey(32);
		a_2.b(getClass().getSimpleName(), "getRequestUrl-->" + url);
		return url;
	}

	/**
	 * 请求的结果状态
	 */
	public String status;

	@Override
	protected final boolean parseResponse(String response) {
		a_2.b(getClass().getSimpleName(), "parseResponse-->responseData:" + response);
		boolean isSuccess = false;
		// Only "1", after whitespace is trimmed, succeeds: "1\n" passes, but "0" or "11" fail. A
		// failure leaves status unchanged and never sets errorMessage.
		if (response.trim().equals("1")) {
			status = "1";
			isSuccess = true;
		}
		return isSuccess;
	}

	@Override
	protected final List buildParams() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		return list;
	}

	@Override
	protected final void notifyListener() {
		NumberListener l = (NumberListener) getListener();
		if (l != null) {
			l.onResult(this);
		}
	}

}
