/*
 * Runs when the sort popup is dismissed: it sets the sort label's text colour, puts back the arrow
 * icon and hides the background view.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.PopupWindow;

import com.qualarel.didi.business.R;

class ShopMyCustomPopupDismissListener implements PopupWindow.OnDismissListener {
    final ShopMyCustom owner;

    ShopMyCustomPopupDismissListener(ShopMyCustom owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.sortText.setTextColor(0xFF666666);
        owner.arrowImage.setImageResource(R.drawable.custom_shixinjiantou3_ico);
        owner.background.setVisibility(View.GONE);
    }
}
