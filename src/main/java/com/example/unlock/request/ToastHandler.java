package com.example.unlock.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public final class ToastHandler extends Handler {
	private Context context;

	public ToastHandler(Context context) {

		this.context = context;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			Toast.makeText(
					context,
					2131427365,
					Toast.LENGTH_LONG).show();
			break;
		case -2:
			Toast.makeText(
					context,
					2131427366,
					Toast.LENGTH_LONG).show();
			break;
		case -3:
			Toast.makeText(
					context,
					2131427367,
					Toast.LENGTH_LONG).show();
			break;
		case -4:
			Toast.makeText(
					context,
					2131427368,
					Toast.LENGTH_LONG).show();
			break;
		case -5:
			Toast.makeText(
					context,
					2131427369,
					Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(
					context,
					2131427370,
					Toast.LENGTH_LONG).show();
		}
	}
}
