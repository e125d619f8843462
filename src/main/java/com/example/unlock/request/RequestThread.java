/*
 * Runs UpdateManager.requestUpgrade on a new thread, keeping that work off the main thread.
 */
package com.example.unlock.request;

/**
 * 在后台线程上向服务器请求升级任务
 */
final class RequestThread extends Thread {
	private final UpdateManager manager;

	RequestThread(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.requestUpgrade();
	}
}
