/*
 * Click listener that sends every click on its view to the held screen's onBackPressed, as if the
 * system back key were pressed.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * 返回点击事件监听
 */
class BackClickListener implements View.OnClickListener {
    final SendVoucherInfo info;

    BackClickListener(SendVoucherInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View arg0) {
        info.onBackPressed();
    }
}
