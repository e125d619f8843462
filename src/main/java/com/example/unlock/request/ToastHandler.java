/*
 * Turns the negative error codes posted by background work into long toasts, shown on the thread
 * whose Looper this Handler belongs to.
 */
package com.example.unlock.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.unlock.R;

public final class ToastHandler extends Handler {
	private Context context;

	/**
	 * The implicit Handler constructor binds to the current thread's Looper, so this object must
	 * be created on a thread that has one.
	 */
	public ToastHandler(Context context) {

		this.context = context;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Codes -1 to -5 each have their own text. Any other code, such as the -6 that
		// UpdateManager sends on I/O errors, shows the generic error toast.
		switch (msg.what) {
		case -1:
			Toast.makeText(
					context,
					R.string.toast_no_network,
					Toast.LENGTH_LONG).show();
			break;
		case -2:
			Toast.makeText(
					context,
					R.string.toast_no_response,
					Toast.LENGTH_LONG).show();
			break;
		case -3:
			Toast.makeText(
					context,
					R.string.toast_bad_response,
					Toast.LENGTH_LONG).show();
			break;
		case -4:
			Toast.makeText(
					context,
					R.string.toast_protocol_error,
					Toast.LENGTH_LONG).show();
			break;
		case -5:
			Toast.makeText(
					context,
					R.string.toast_timeout,
					Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(
					context,
					R.string.toast_error,
					Toast.LENGTH_LONG).show();
		}
	}
}
