/*
 * Checks an upgrade server for a newer app build and drives the follow-up UI. checkForUpdate
 * starts a RequestThread given this manager. requestUpgrade posts the device and app identity and,
 * on HTTP 200, hands the body to handler as message 0. handleResponse parses the XML into
 * resultMap and, by resultcode, either lets startup go on through resultHandler or shows a normal
 * or forced upgrade dialog. reportDownloadCount and installApk read upid and version from
 * resultMap, so they need handleResponse to have run first.
 */
package com.example.unlock.request;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.example.unlock.R;
import com.example.unlock.UnlockNetworkApp;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.android.agoo.a.a_2;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class UpdateManager {

	/**
	 * The directory that installApk searches for the downloaded package.
	 */
	String apkDirectory;
	int downloadProgress;

	Dialog progressDialog;
	ProgressBar progressBar;

	ToastHandler messageHandler;
	Handler resultHandler;
	
	/**
	 * Tag values from the last upgrade reply, keyed by tag name, and null until handleResponse
	 * runs.
	 */
	HashMap resultMap;
	/**
	 * Receives message 0, which carries the reply body from requestUpgrade.
	 */
	Handler handler = new UpdateHandler(this);

	Context context;

	boolean downloadCancelled = false;

	public UpdateManager(Context context, Handler resultHandler,
			ToastHandler messageHandler) {
		this.context = context;
		this.messageHandler = messageHandler;
		this.resultHandler = resultHandler;
	}

	/**
	 * 用于dom解析服务端返回的xml内容
	 * 
	 * @param strXml
	 */
	private static HashMap parseXml(String strXml) {
		HashMap map = new HashMap();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体
		factory.setExpandEntityReferences(false);
		try {
			// Rejecting any DOCTYPE blocks entity declarations outright. A parser that does not
			// know this feature throws, and parsing then relies only on the setting above.
			factory.setFeature(
					"http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性时忽略
		}
		DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
			StringReader reader = new StringReader(strXml);
			Document doc = builder.parse(new InputSource(reader));
			Element config = doc.getDocumentElement();
			// Only direct children of the root element are read, so nested or unknown tags are
			// ignored and a repeated tag overwrites the earlier value.
			NodeList nodeList = config.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) node;
					if ("resultcode".equals(element.getNodeName())) {
						map.put("resultcode", element
								.getFirstChild().getNodeValue());
					} else if ("upid".equals(element.getNodeName())) {
						map.put("upid", element.getFirstChild()
								.getNodeValue());
					} else if ("version".equals(element
							.getNodeName())) {
						map.put("version", element.getFirstChild()
								.getNodeValue());
					} else if ("versiondesc"
							.equals(element.getNodeName())) {
						// An empty versiondesc element has no child text node, so it is stored as
						// "" rather than skipped.
						if(element.getFirstChild() != null)
							map.put("versiondesc", element
									.getFirstChild().getNodeValue());
						else
							map.put("versiondesc", "");
					} else if ("downloadurl"
							.equals(element.getNodeName())) {
						map.put("downloadurl", element
								.getFirstChild().getNodeValue());
					}
				}
			}
		} catch (ParserConfigurationException e) {
			// On a parse error, the map is returned with whatever was read so far, often nothing,
			// which handleResponse treats as a bad reply.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 升级服务器地址
	 * 
	 * @return url
	 */
	final String getServerUrl() {
		Properties pro = new Properties();
		try {
			// If the raw resource is missing, getIdentifier returns 0, openRawResource throws, and
			// the catch leaves pro empty, so both defaults apply.
			int id = context.getResources().getIdentifier("unlocknetwork",
					"raw", context.getPackageName());
			pro.load(context.getResources().openRawResource(id));
		} catch (Exception e) {
			a_2.a("UpdateVersionsManager",
					"Could not find the properties file. Exception:" + e);
		}

		return "http://"
				+ pro.getProperty("upgradeHost", "127.0.0.1")
				+ ":"
				+ pro.getProperty("upgradePort", "8080");
	}

	/**
	 * 通知服务器升级包已被下载
	 */
	static void reportDownloadCount(UpdateManager manager) {
		// This is a blocking network call, so it has to run off the main thread. No timeouts are
		// set here, unlike in requestUpgrade.
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(manager.getServerUrl()
				+ "/ServerCU/clientUpdate!downloadCount.unicom");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("imei",
				UnlockNetworkApp.imei));
		nameValuePairs.add(new BasicNameValuePair("upid",
				(String) manager.resultMap.get("upid")));
		try {
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			client.execute(post);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This line runs whether or not the post failed, because every exception is caught above.
		client.getConnectionManager().shutdown();
	}

	/**
	 * 安装已下载的升级包
	 */
	static void installApk(UpdateManager manager) {
		// The file name is a fixed numeric prefix, then the version, then .apk, so version "2.0"
		// gives the prefix followed by "2.0.apk".
		File apkFile = new File(manager.apkDirectory, "2131427341"
				+ (String) manager.resultMap.get("version") + ".apk");
		// If the package is missing, nothing happens and no message is sent.
		if (apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The flag is needed because context need not be an Activity, and starting an activity
			// from another kind of context requires it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			manager.context.startActivity(intent);
		}
	}

	/**
	 * 检查升级
	 */
	public final void checkForUpdate() {
		// Returns at once, and all network work runs on the new thread.
		RequestThread thread = new RequestThread(this);
		thread.start();
	}

	/**
	 * 处理服务端返回的结果集
	 * 
	 * @param strResult
	 */
	protected final void handleResponse(String strResult) {
		// Replaces any earlier resultMap, so later download, report or install steps use this
		// reply's upid and version.
		resultMap = parseXml(strResult);

		if (resultMap.size() > 0) {
			// 获得resultcode信息
			int resultCode = -1;
			// A missing resultcode makes parseInt(null) throw NumberFormatException as well. The
			// toast is queued and resultCode stays -1, which falls to the default case and lets
			// startup continue.
			try {
				resultCode = Integer
						.parseInt((String) (resultMap.get("resultcode")));
			} catch (NumberFormatException e) {
				messageHandler.sendEmptyMessage(-3);
				e.printStackTrace();
			}

			switch (resultCode) {
			case 0:// 没有升级
				// 发布继续启动事件，准备执行初始化任务
				resultHandler.sendEmptyMessageDelayed(10, 1500);
				resultHandler.sendEmptyMessage(90);
				break;
			case 1:// 普通升级
				resultHandler.sendEmptyMessage(91);
				// Semicolons in the description become line breaks, so "a;b" shows as two lines.
				String strDesc = ((String) resultMap.get("versiondesc")).replace(";", "\n");
				new AlertDialog.Builder(context)
						.setTitle(
								"\u6709\u65b0\u7684\u7248\u672c V"
										+ (String) resultMap.get("version"))
						.setMessage(
								"\u66f4\u65b0\u5185\u5bb9\uff1a\n" + strDesc
										+ "\n\n\u662f\u5426\u66f4\u65b0\uff1f")
						.setPositiveButton(
								R.string.upgrade_now,
								new UpgradeConfirmListener(this))
						.setNegativeButton(
								R.string.upgrade_later,
								new UpgradeCancelListener(this)).show();
				break;
			case 2:// 强制升级
				// The forced dialog is made non-cancelable, so back cannot dismiss it and only its
				// two buttons close it.
				resultHandler.sendEmptyMessage(92);
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle(
						R.string.force_upgrade_title)
						.setMessage(
								(String) resultMap.get("version")
										+ "\n"
										+ (String) resultMap.get("versiondesc")
										+ "\n"
										+ context.getResources()
												.getString(
														R.string.force_upgrade_note))
						.setPositiveButton(
								R.string.upgrade_now,
								new ForceUpgradeConfirmListener(this))
						.setNegativeButton(
								R.string.upgrade_later,
								new ForceUpgradeExitListener(this));
				dialog.setCancelable(false);
				dialog.show();
				break;
			default: 
				// 发布继续启动事件，准备执行初始化任务
				resultHandler.sendEmptyMessageDelayed(10, 1500);
				break;
			}
		} else {
			// 如果返回的结果为空，则在UI线程上显示一个toast
			messageHandler.sendEmptyMessage(-3);
			// Code 11 is the continue-after-failure signal, which requestUpgrade also sends on its
			// network errors.
			resultHandler.sendEmptyMessage(11);
		}
	}

	/**
	 * 显示下载进度
	 * 
	 * @param flag
	 */
	protected final void showProgressDialog(boolean flag) {
		// flag decides whether back can dismiss the progress dialog, and the cancel button is
		// added either way.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.download_title);
		View view = LayoutInflater.from(context).inflate(
				R.layout.download_progress, null);
		progressBar = view.findViewById(R.id.download_progress_bar);
		dialog.setView(view);
		dialog.setNegativeButton(
						R.string.cancel_download,
						new ProgressCancelListener(this));
		dialog.setCancelable(flag);
		// progressDialog and progressBar are assigned before DownloadThread starts, so both are
		// already set when it begins running.
		progressDialog = dialog.create();
		progressDialog.show();
		DownloadThread downloadThread = new DownloadThread(this);
		downloadThread.start();

	}

	/**
	 * 向服务器请求升级任务
	 */
	protected final void requestUpgrade() {
		try {
			HttpClient client = new DefaultHttpClient();
			HttpParams params = client.getParams();
			// Each limit is 5000 ms, one for connecting and one for waiting on data.
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 5000);
			HttpPost post = new HttpPost(getServerUrl()
					+ "/ServerCU/clientUpdate!askUpgrade.unicom");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("imei",
					UnlockNetworkApp.imei));
			nameValuePairs.add(new BasicNameValuePair("appId",
					UnlockNetworkApp.appId));
			nameValuePairs.add(new BasicNameValuePair("appVersion",
					UnlockNetworkApp.clientVersion));
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// This call blocks, so this method must not run on the main thread.
			HttpResponse response = client.execute(post);
			// 网络请求无响应
			if (response == null) {
				// 在UI线程上显示提示
				messageHandler.sendEmptyMessage(-2);
				// 发布继续启动事件，准备执行初始化任务
				resultHandler.sendEmptyMessage(11);

			} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 成功解析服务端返回的内容
				String strResult = EntityUtils.toString(response.getEntity(),
						"utf-8");
				a_2.b("UpdateVersionsManager", "strResult:" + strResult);
				if (strResult != null) {
					// The body goes into obj under what 0, and UpdateHandler receives it on its
					// own thread.
					Message msg = handler.obtainMessage(0, strResult);
					msg.sendToTarget();
				} else {
					messageHandler.sendEmptyMessage(-3);
					resultHandler.sendEmptyMessage(11);
				}
			} else {
				// Any status other than 200, for example 404 or 500, is reported as a bad reply
				// (-3), and startup continues with 11.
				messageHandler.sendEmptyMessage(-3);
				resultHandler.sendEmptyMessage(11);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			// These exceptions are caught before IOException, their superclass, so each gets its
			// own toast code: -5 for a connect timeout and -4 for a protocol error.
			messageHandler.sendEmptyMessage(-5);
			resultHandler.sendEmptyMessage(11);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			messageHandler.sendEmptyMessage(-4);
			resultHandler.sendEmptyMessage(11);
			e.printStackTrace();
		} catch (IOException e) {
			// Other I/O errors, including a read that exceeds the 5000 ms socket limit, send -6,
			// which ToastHandler shows as its generic error.
			messageHandler.sendEmptyMessage(-6);
			resultHandler.sendEmptyMessage(11);
			e.printStackTrace();
		}
	}
}
