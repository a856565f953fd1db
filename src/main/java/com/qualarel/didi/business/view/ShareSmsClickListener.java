/*
 * Handler for the SMS share button. It closes the share popup and its overlay and then runs the
 * callback if present, without checking the network first, unlike the other share targets.
 */
package com.qualarel.didi.business.view;

import android.view.View;
import com.qualarel.didi.business.view.listener.ClickListener;

class ShareSmsClickListener implements View.OnClickListener {
    /**
     * 点击后的回调函数
     */
    private final ClickListener callback;
    final SharePopupWindow owner;

    ShareSmsClickListener(SharePopupWindow owner, ClickListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        //短信分享，不区分网络情况
            owner.dismiss();
            if(null != this.callback){
                this.callback.onClick(v);
            }
    }
}
