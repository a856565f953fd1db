/*
 * Runnable that records the PwdLogin scroll view's current height as the keyboard baseline and
 * sizes the login frame to exactly that height.
 */
package com.qualarel.didi.business.login;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 设置密码登录页面布局参数方法的封装
 */

class PwdLayoutRunnable implements Runnable {

    final PwdLogin owner;

    PwdLayoutRunnable(PwdLogin owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The height is read when this runs. Before the view has been laid out it is 0.
        owner.flagCounter = owner.scrollView.getHeight();
        owner.loginFrame.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                owner.scrollView.getHeight()
        ));
    }

}
