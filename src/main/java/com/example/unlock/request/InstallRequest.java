/*
 * Tells the server that the app was installed on this device and keeps the reply status.
 * buildParams sends the same ten device and identity fields as the other unlock reports.
 * parseResponse accepts only a SUCCESS status, and notifyListener gives this request to its
 * InstallListener so it can check status or errorMessage.
 */
package com.example.unlock.request;

import android.content.Context;
import android.os.Build;

import com.example.unlock.UnlockNetworkApp;
import com.example.unlock.request.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.a.a_2;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstallRequest extends BaseRequest {

	/**
	 * 手机安装请求
	 * 
	 * @param context
	 * @param listener
	 */
	public InstallRequest(InstallListener listener, Context context) {
		super(listener, context);
	}

	@Override
	protected final String getUrlPath() {
		return "/unlocknetwork/apply/clientInstall.do";
	}

	/**
	 * 请求的结果状态
	 */
	public String status;

	@Override
	protected final boolean parseResponse(String response) {
		boolean isSuccess = false;
		a_2.c(getClass().getSimpleName(), "parseResponse:" + response);
		JSONObject jsonResult;
		try {
			// 解析根节点信息
			jsonResult = new JSONObject(response);
			// Without a status key the result stays false and errorMessage is left as it was.
			if (jsonResult.has("status")) {
				status = jsonResult.getString("status");
				// Trimmed and upper-cased before the comparison, so "Success" passes, while any
				// other text, such as "ERROR", becomes errorMessage.
				if (!status.trim().toUpperCase().equals("SUCCESS")) {
					errorMessage = status;
				} else {
					isSuccess = true;
				}
			}
		} catch (JSONException e) {
			// Unparseable text returns false without touching status.
			e.printStackTrace();
		}
		return isSuccess;
	}

	@Override
	protected final List buildParams() {

		// Build values are read at call time, and the IMEI, phone number and version come from the
		// static fields on UnlockNetworkApp.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("modelName", Build.MODEL)); // 设备型号
		list.add(new BasicNameValuePair("productName", Build.PRODUCT)); // 产品名称
		list.add(new BasicNameValuePair("brand", Build.BRAND)); // 设备品牌
		list.add(new BasicNameValuePair("platform", a_2.d())); // 设备平台
		list.add(new BasicNameValuePair("CPU", a_2.e())); // 设备CPU信息
		list.add(new BasicNameValuePair("IMEI", UnlockNetworkApp.imei)); // 设备唯一标识
		list.add(new BasicNameValuePair("phoneNumber", UnlockNetworkApp.phoneNumber)); // 设备上的手机号
		list.add(new BasicNameValuePair("clientVersion", UnlockNetworkApp.clientVersion)); // 当前安装程序版本
		list.add(new BasicNameValuePair("firmwareVersion", Build.DISPLAY)); // 固件版本
		list.add(new BasicNameValuePair("androidVersion", Build.VERSION.RELEASE)); // Android版本
		return list;
	}

	@Override
	protected final void notifyListener() {
		InstallListener l = (InstallListener) getListener();
		// The listener may be null, in which case nothing is told.
		if (l != null) {
			l.onResult(this);
		}
	}

}
