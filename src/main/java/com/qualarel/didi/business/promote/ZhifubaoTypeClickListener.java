/*
 * Selects pay type "5". It stores the type in activity.order, marks the alipay check image and
 * clears the balance and wechat images.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

class ZhifubaoTypeClickListener implements View.OnClickListener {

    final CashRedPay activity;

    ZhifubaoTypeClickListener(CashRedPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // PayClickListener sends "5" straight to payWithPassword, and PayResponseListener maps it
        // to PayModel.zhifubaoLite.
        activity.order.setPayType("5");
        activity.balanceCheck.setImageResource(R.drawable.sel_none_btn);
        activity.wechatCheck.setImageResource(R.drawable.sel_none_btn);
        activity.alipayCheck.setImageResource(R.drawable.sel_current);
    }
}
