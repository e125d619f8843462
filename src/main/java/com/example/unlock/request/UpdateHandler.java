/*
 * Bound to the main looper, so the progress bar and dialog change only on the UI thread even
 * though background threads send the messages. Unlisted codes are ignored.
 */
package com.example.unlock.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * UpdateManager 的主线程 Handler：0 服务端返回的 xml，1 下载进度，2 下载完成，3 下载失败
 */
final class UpdateHandler extends Handler {
	private final UpdateManager manager;

	UpdateHandler(UpdateManager manager) {
		super(Looper.getMainLooper());
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			manager.handleResponse((String) msg.obj);
			break;
		case 1:
			manager.progressBar.setProgress(manager.downloadProgress);
			break;
		case 2:
			// The dialog is dismissed before installApk, so no dialog is left when the install
			// screen opens.
			manager.progressDialog.dismiss();
			UpdateManager.installApk(manager);
			break;
		case 3:
			manager.progressDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
