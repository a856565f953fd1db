/*
 * Turns ShareSDK share callbacks into messages for the detail screen's handler. arg1 is 0 for
 * success, 1 for an error and 2 for a cancel, and obj carries the platform name. Each callback
 * does nothing when the handler is null. Because messages go through the handler, the code that
 * handles them runs on the handler's looper rather than on the thread that ShareSDK calls back on.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {

    final GoodsDetails details;

    ShareResultListener(GoodsDetails activity) {
        this.details = activity;
    }

    @Override
    public void onError(Platform plat, int action, Throwable arg2) {
        arg2.printStackTrace();
        if (details.handler != null) {
            Message msg = details.handler.obtainMessage();
            msg.arg1 = 1;
            msg.obj = plat.getName();
            details.handler.sendMessage(msg);
        }
    }

    @Override
    public void onComplete(final Platform plat, int action,
                           HashMap<String, Object> res) {
        if (details.handler != null) {
            Message msg = details.handler.obtainMessage();
            msg.arg1 = 0;
            msg.obj = plat.getName();
            details.handler.sendMessage(msg);
        }
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        if (details.handler != null) {
            Message msg = details.handler.obtainMessage();
            msg.arg1 = 2;
            msg.obj = arg0.getName();
            details.handler.sendMessage(msg);
        }
    }
}
