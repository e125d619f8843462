/*
 * Only raises the flag. DownloadThread sees it before its next read, then stops and deletes the
 * partial file.
 */
package com.example.unlock.request;

import android.content.DialogInterface;

/**
 * 取消下载
 */
final class ProgressCancelListener implements DialogInterface.OnClickListener {
	private final UpdateManager manager;

	ProgressCancelListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		manager.downloadCancelled = true;
	}
}
