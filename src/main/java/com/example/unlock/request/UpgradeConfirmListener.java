/*
 * Positive button of the normal upgrade dialog; it passes true to showProgressDialog, where the
 * forced path passes false.
 */
package com.example.unlock.request;

import android.content.DialogInterface;

/**
 * 普通升级：确认后显示可取消的下载进度
 */
final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
	private final UpdateManager manager;

	UpgradeConfirmListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		manager.showProgressDialog(true);
	}
}
