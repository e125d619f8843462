/*
 * Sends 10 to resultHandler, the go-on code that MainActivity answers by querying device
 * information.
 */
package com.example.unlock.request;

import android.content.DialogInterface;

/**
 * 普通升级：以后再说，继续启动
 */
final class UpgradeCancelListener implements DialogInterface.OnClickListener {
	private final UpdateManager manager;

	UpgradeCancelListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		manager.resultHandler.sendEmptyMessage(10);
	}
}
