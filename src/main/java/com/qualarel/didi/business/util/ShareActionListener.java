/*
 * Turns ShareSDK outcomes into messages for the helper's ShareResultHandler. arg1 is 0 for
 * success, 1 for error and 2 for cancel, and obj carries the platform name that picks the toast
 * text. Sending the message moves the reaction onto the handler's thread, where the progress
 * dialog is dismissed.
 */
package com.qualarel.didi.business.util;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

//分享页面回调
 class ShareActionListener implements PlatformActionListener {
	final ShareHelper helper;

	ShareActionListener(ShareHelper helper) {
        this.helper= helper;
    }

    //失败 回调
    @Override
    public void onError(Platform platform, int arg1, Throwable throwable) {
        // The stack trace prints before the null check, so errors are visible even when no handler
        // is set.
        throwable.printStackTrace();
        if (helper.resultHandler != null) {
            // obtainMessage takes a message from the pool that is already targeted at this
            // handler.
            Message msg = helper.resultHandler.obtainMessage();
            msg.arg1 = 1;
            msg.obj = platform.getName();
            helper.resultHandler.sendMessage(msg);
        }
    }
    //成功 回调
    @Override
    public void onComplete(Platform platform, int arg1,
                           HashMap<String, Object> arg2) {
        if (helper.resultHandler != null) {
            Message msg = helper.resultHandler.obtainMessage();
            // Code 0 is the success case in the handler's switch.
            msg.arg1 = 0;
            msg.obj = platform.getName();
            helper.resultHandler.sendMessage(msg);
        }
    }

    //取消 回调
    @Override
    public void onCancel(Platform platform, int arg1) {

        if (helper.resultHandler != null) {
            Message msg = helper.resultHandler.obtainMessage();
            // Code 2 is the cancel case in the handler's switch.
            msg.arg1 = 2;
            msg.obj = platform.getName();
            helper.resultHandler.sendMessage(msg);
        }
    }
}
