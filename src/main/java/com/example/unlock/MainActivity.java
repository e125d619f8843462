/*
 * Launcher screen that first runs an update check and, once allowed to go on, asks the server
 * about this device and shows the answer. UpdateManager reports back through resultHandler on the
 * main looper. Code 10 starts a DeviceQueryRequest with this activity as listener. Its onResult,
 * also called on the main thread, replaces the status text.
 */
package com.example.unlock;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.example.unlock.model.DeviceInfo;
import com.example.unlock.request.DeviceQueryListener;
import com.example.unlock.request.DeviceQueryRequest;
import com.example.unlock.request.ToastHandler;
import com.example.unlock.request.UpdateManager;

/**
 * 启动页：检查升级，可以继续时查询本机型的设备信息并显示
 */
public final class MainActivity extends Activity implements DeviceQueryListener {

	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		text.setText("正在检查更新…");
		setContentView(text);
		Handler resultHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Other codes leave the text unchanged, including 90 to 92, which the tests record
				// before or instead of 10.
				if (msg.what == 10) {
					text.setText("正在查询设备信息…");
					new DeviceQueryRequest(MainActivity.this, MainActivity.this).send();
				} else if (msg.what == 11) {
					text.setText("检查更新失败");
				}
			}
		};
		new UpdateManager(this, resultHandler, new ToastHandler(this)).checkForUpdate();
	}

	@Override
	public void onResult(DeviceQueryRequest request) {
		DeviceInfo device = request.device;
		// A request can report success yet carry no device, so both are checked before any field
		// is read.
		if (!request.isSuccess() || device == null) {
			text.setText("查询失败：" + request.getErrorMessage());
		} else {
			text.setText("机型：" + device.modelName + "\n产品：" + device.productName
					+ "\n品牌：" + device.brand + "\n申请解锁次数：" + device.applyUnlockCount);
		}
	}
}
