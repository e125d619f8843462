/*
 * Background worker that fetches the APK at resultMap's downloadurl into a file and reports
 * whole-percent progress to the manager's main-thread handler. It shares downloadProgress,
 * downloadCancelled and apkDirectory with UpdateManager and its listeners. ProgressCancelListener
 * sets the cancel flag, and UpdateHandler reads the progress.
 */
package com.example.unlock.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.android.agoo.a.a_2;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * 下载升级包到 apkDirectory，文件名与 installApk() 查找的一致；用户取消（downloadCancelled）时停止
 */
final class DownloadThread extends Thread {
	private final UpdateManager manager;

	DownloadThread(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		File dir = manager.context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, so the internal
		// files directory is the fallback.
		manager.apkDirectory = (dir != null ? dir : manager.context.getFilesDir()).getPath();
		// The fixed prefix followed by the server's version: version 1.0 gives 21314273411.0.apk,
		// as the tests expect.
		File apkFile = new File(manager.apkDirectory, "2131427341"
				+ manager.resultMap.get("version") + ".apk");
		try {
			HttpClient client = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 5000);
			HttpResponse response = client.execute(new HttpGet(
					(String) manager.resultMap.get("downloadurl")));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
			}
			HttpEntity entity = response.getEntity();
			long total = entity.getContentLength();
			long done = 0;
			byte[] buffer = new byte[8192];
			try (InputStream in = entity.getContent();
					OutputStream out = new FileOutputStream(apkFile)) {
				int n;
				while (!manager.downloadCancelled && (n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					// Content-Length is -1 when unknown, which keeps progress at 0. With 1,000,000
					// bytes, two 8192-byte chunks give 16384*100/1000000 = 1. A message goes out
					// only when this whole percent changes.
					int progress = total > 0 ? (int) (done * 100 / total) : 0;
					if (progress != manager.downloadProgress) {
						manager.downloadProgress = progress;
						manager.handler.sendEmptyMessage(1);
					}
				}
			}
			// Checked after try-with-resources has closed the file, so the delete works on a
			// closed stream.
			if (manager.downloadCancelled) {
				// 用户取消了下载
				apkFile.delete();
				return;
			}
			manager.downloadProgress = 100;
			UpdateManager.reportDownloadCount(manager);
			manager.handler.sendEmptyMessage(2);
		} catch (IOException e) {
			a_2.a("DownloadThread", "download failed: " + e);
			apkFile.delete();
			// The partial file is already removed; 3 makes UpdateHandler dismiss the progress
			// dialog.
			manager.messageHandler.sendEmptyMessage(-6);
			manager.handler.sendEmptyMessage(3);
		}
	}
}
