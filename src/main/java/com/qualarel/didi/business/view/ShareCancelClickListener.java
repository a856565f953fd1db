/*
 * Handler for the cancel button. It closes the share popup, and the popup's dismiss also closes
 * the dimming overlay.
 */
package com.qualarel.didi.business.view;

import android.view.View;

/**
 * 取消分享
 */
class ShareCancelClickListener implements View.OnClickListener {
    final SharePopupWindow owner;

    ShareCancelClickListener(SharePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
