/*
 * Cancels the given ApkDownloadTask, passing true to cancel, whenever the dialog this listener is
 * attached to is cancelled.
 */
package com.qualarel.didi.business.util;

import android.content.DialogInterface;

/**
 * Apk下载取消下载调用的监听器
 * 
 */
class DownloadCancelListener implements DialogInterface.OnCancelListener {

	final ApkDownloadTask task;

	// 构造方法
	DownloadCancelListener(ApkDownloadTask task) {
		this.task = task;
	}

	/**
	 * 取消下载回调事件
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}

}
