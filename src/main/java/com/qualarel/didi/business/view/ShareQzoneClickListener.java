/*
 * Handler for the Qzone share button. It checks connectivity with the popup's context; if
 * connected, it dismisses the popup and overlay and then calls the optional callback. Otherwise it
 * shows the network error string as a failure toast.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.mellalix.xmpp.core.helper.XmppNetworkHelper;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * 分享给空间按钮监听器
 */
class ShareQzoneClickListener implements View.OnClickListener {
    /**
     * 点击后的回调函数
     */
    private final ClickListener callback;
    final SharePopupWindow owner;

    ShareQzoneClickListener(SharePopupWindow owner, ClickListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (XmppNetworkHelper.isConnectingToInternet(owner.context)) {
            owner.dismiss();
            if(null != this.callback){
                this.callback.onClick(v);
            }
        } else {
            // The popup stays open here so the user can pick a target again once connected.
            owner.showResult(owner.context.getString(R.string.network_error), LoadingToast.LoadState.LOAD_FAILURE);
        }
    }
}
