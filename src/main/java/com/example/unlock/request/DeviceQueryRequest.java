/*
 * Asks the server for its record of this phone model and fills a DeviceInfo from the reply.
 * buildParams sends only Build.MODEL. parseResponse checks status and then copies the fields of
 * the device object, and notifyListener passes this request to its DeviceQueryListener, which
 * reads status, errorMessage and device.
 */
package com.example.unlock.request;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.a.a_2;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.unlock.model.DeviceInfo;
import com.example.unlock.request.base.BaseRequest;

public final class DeviceQueryRequest extends BaseRequest {

	/**
	 * 使用机型名称，查询设备信息
	 * 
	 * @param context
	 * @param listener
	 */
	public DeviceQueryRequest(DeviceQueryListener listener, Context context) {
		super(listener, context);
	}

	@Override
	protected final String getUrlPath() {
		return "/unlocknetwork/device/clientGetDeviceByModelName.do";
	}
	/**
	 * 请求的结果状态
	 */
	public String status;

	/**
	 * 设备信息
	 */
	public DeviceInfo device;

	@Override
	protected final boolean parseResponse(String response) {
		boolean isSuccess = false;
		a_2.c(getClass().getSimpleName(), "parseResponse:" + response);
		JSONObject jsonResult;
		try {
			// 解析根节点信息
			jsonResult = new JSONObject(response);
			// Status is optional here: if it is absent, parsing goes on to the device object. Only
			// a status other than SUCCESS stops early, with errorMessage set.
			if (jsonResult.has("status")) {
				status = jsonResult.getString("status");
				if (!status.trim().toUpperCase().equals("SUCCESS")) {
					errorMessage = status;
					return isSuccess;
				}
			}
			// Success requires a device object, so a SUCCESS status without one returns false and
			// leaves device null.
			if (jsonResult.has("device")) {
				device = new DeviceInfo();
				JSONObject jsonObject = jsonResult.getJSONObject("device");
				// Each field is copied only when its key is present, so a missing key keeps the
				// DeviceInfo default.
				if (jsonObject.has("deviceId")) {
					device.deviceId = jsonObject.getLong("deviceId");
				}
				if (jsonObject.has("modelName")) {
					device.modelName = jsonObject.getString("modelName");
				}
				if (jsonObject.has("productName")) {
					device.productName = jsonObject.getString("productName");
				}
				if (jsonObject.has("applyUnlockCount")) {
					// The value is read with getString and then parsed, so a number 12 and the
					// string "12" both give 12L.
					device.applyUnlockCount = Long.valueOf(jsonObject
							.getString("applyUnlockCount"));
				}
				if (jsonObject.has("brand")) {
					device.brand = jsonObject.getString("brand");
				}
				if (jsonObject.has("CPU")) {
					device.cpu = jsonObject.getString("CPU");
				}
				if (jsonObject.has("networkType")) {
					device.networkType = jsonObject.getString("networkType");
				}
				if (jsonObject.has("imageUrl")) {
					device.imageUrl = jsonObject.getString("imageUrl");
				}
				isSuccess = true;
			}
		} catch (JSONException e) {
			// A JSONException, for example when device is not an object, returns false, and device
			// may already be allocated and partly filled.
			e.printStackTrace();
		}
		return isSuccess;
	}

	@Override
	protected final List buildParams() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("modelName", Build.MODEL)); // 设备型号
		return list;
	}

	@Override
	protected final void notifyListener() {
		DeviceQueryListener l = (DeviceQueryListener) getListener();
		if (l != null) {
			l.onResult(this);
		}
	}
}
