/*
 * Calls finish on the web view server when clicked, so the server passed in must not be null.
 */
package com.qualarel.didi.business.common;

import android.view.View;

/**
 * Class : 点击后结束当前页面
 */
class CloseClickListener implements View.OnClickListener {

    final CommonWebViewServer server;

    CloseClickListener(CommonWebViewServer server) {
        this.server = server;
    }

    @Override
    public void onClick(View v) {
        server.finish();
    }
}
