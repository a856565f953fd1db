/*
 * Handler for the QQ share button. When connected, it closes the share popup and its overlay and
 * then runs the callback if one was given. Without a connection, the popup stays open and a
 * network error toast is shown.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.mellalix.xmpp.core.helper.XmppNetworkHelper;
import com.qualarel.didi.business.view.listener.ClickListener;

class ShareQqClickListener implements View.OnClickListener {
    /**
     * 点击后的回调函数
     */
    private final ClickListener callback;
    final SharePopupWindow owner;

    ShareQqClickListener(SharePopupWindow owner, ClickListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (XmppNetworkHelper.isConnectingToInternet(owner.context)) {
            owner.dismiss();
            // With a null callback, the tap only closes the popup.
            if(null != this.callback){
                this.callback.onClick(v);
            }
        } else {
            owner.showResult(owner.context.getString(R.string.network_error), LoadingToast.LoadState.LOAD_FAILURE);
        }
    }
}
