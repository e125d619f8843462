/*
 * Positive button of the forced-upgrade dialog; it passes false to showProgressDialog, where
 * UpgradeConfirmListener passes true.
 */
package com.example.unlock.request;

import android.content.DialogInterface;

/**
 * 强制升级：确认后显示不可取消的下载进度
 */
final class ForceUpgradeConfirmListener implements DialogInterface.OnClickListener {
	private final UpdateManager manager;

	ForceUpgradeConfirmListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		manager.showProgressDialog(false);
	}
}
