/*
 * Negative button of the forced-upgrade dialog. It finishes the manager's context only when that
 * context is an Activity, and otherwise does nothing.
 */
package com.example.unlock.request;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 强制升级：退出，关闭交给 UpdateManager 的 Activity
 */
final class ForceUpgradeExitListener implements DialogInterface.OnClickListener {
	private final UpdateManager manager;

	ForceUpgradeExitListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (manager.context instanceof Activity) {
			((Activity) manager.context).finish();
		}
	}
}
