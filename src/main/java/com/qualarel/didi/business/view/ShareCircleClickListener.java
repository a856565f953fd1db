/*
 * Handler for the circle share button. With a network connection it closes the share popup and
 * then runs the optional callback. Without one, it keeps the popup open and shows a network error
 * toast instead.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.mellalix.xmpp.core.helper.XmppNetworkHelper;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * 分享给朋友圈按钮监听器
 */
class ShareCircleClickListener implements View.OnClickListener {
    /**
     * 点击后的回调函数
     */
    private final ClickListener callback;
    final SharePopupWindow owner;

    ShareCircleClickListener(SharePopupWindow owner, ClickListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (XmppNetworkHelper.isConnectingToInternet(owner.context)) {
            // The popup and its overlay close before the callback runs.
            owner.dismiss();
            if(null != this.callback){
                this.callback.onClick(v);
            }
        } else {
            owner.showResult(owner.context.getString(R.string.network_error), LoadingToast.LoadState.LOAD_FAILURE);
        }
    }
}
