/*
 * Runnable that shows a short toast with the download-failure text using the task's context. Run
 * it on a thread with a Looper, such as the UI thread.
 */
package com.qualarel.didi.business.util;

import android.widget.Toast;

/**
 * 下载失败信息提示
 * 
 */
class DownloadFailToast implements Runnable {

	final ApkDownloadTask task;

	// 构造方法
	DownloadFailToast(ApkDownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.context, "下载失败，请去官网下载", Toast.LENGTH_SHORT)
				.show();
	}

}
