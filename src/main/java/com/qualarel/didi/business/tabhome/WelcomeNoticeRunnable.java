/*
 * Runnable that shows a short loading toast on the welcome screen, using a message and load state
 * fixed at construction, so the toast can be posted and shown later.
 */
package com.qualarel.didi.business.tabhome;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class WelcomeNoticeRunnable implements Runnable {

    /** ******************** 常量 ********************* **/

    private final Welcome welcome;
    /**
     * Both values are final, so a given runnable shows the same toast every time it runs.
     */
    private final String message;
    private final LoadingToast.LoadState state;

    /** ******************** 初始化 ********************* **/

    WelcomeNoticeRunnable(Welcome welcome, String message,
            LoadingToast.LoadState state) {
        this.welcome = welcome;
        this.message = message;
        this.state = state;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void run() {
        // The message and state come from the constructor unchanged.
        LoadingToast.showLoadingToast(welcome, message, Toast.LENGTH_SHORT, state);
    }
}
