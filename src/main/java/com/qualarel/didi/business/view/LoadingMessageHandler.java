/*
 * Passes every message to BaseLoading.handleLoadingMessage, on the thread whose Looper this
 * handler is created on.
 */
package com.qualarel.didi.business.view;

import android.os.Handler;
import android.os.Message;

class LoadingMessageHandler extends Handler{
	final BaseLoading loading;

    LoadingMessageHandler(BaseLoading baseLoading) {
        loading = baseLoading;
    }

	@Override
	public void handleMessage(Message msg) {
		loading.handleLoadingMessage(msg);		
	}
}
