/*
 * Shows or hides the activity's new-order count badge in response to messages posted to this
 * handler, changing the activity's itiCountView field directly.
 */
package com.qualarel.didi.business.tabhome;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;

/**
 * 控制新订单提示显示的Handler
 */
class HostHandler extends Handler {


    /** ******************** 常量 ********************* **/

    private final TabHostActivity activity;

    /** ******************** 初始化 ********************* **/

    HostHandler(TabHostActivity activity) {
        this.activity = activity;
    }

    /** ******************** 重写的父类方法 ********************* **/


    /**
     * 显示或隐藏新订单消息提示
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Message codes: 1 shows the badge, 2 removes it from layout, 3 is accepted with no
        // effect, and any other code only logs.
        if (msg.what == 1) {
            activity.itiCountView.setVisibility(View.VISIBLE);

        } else if (msg.what == 2) {
            activity.itiCountView.setVisibility(View.GONE);

        } else if (msg.what == 3) {

        } else {
            Logger.debug("tabHostActivity", "发生错误");
        }
    }
}
