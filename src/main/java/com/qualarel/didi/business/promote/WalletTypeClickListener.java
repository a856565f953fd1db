/*
 * Selects pay type "2". It stores the type in activity.order, marks the balance check image and
 * clears the other two, so one of the three looks selected.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

class WalletTypeClickListener implements View.OnClickListener {

    final CashRedPay activity;

    WalletTypeClickListener(CashRedPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // "2" is neither "4" nor "5", so PayClickListener takes the balance check and password
        // dialog path.
        activity.order.setPayType("2");
        activity.balanceCheck.setImageResource(R.drawable.sel_current);
        activity.wechatCheck.setImageResource(R.drawable.sel_none_btn);
        activity.alipayCheck.setImageResource(R.drawable.sel_none_btn);
    }
}
