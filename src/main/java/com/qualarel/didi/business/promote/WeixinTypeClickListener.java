/*
 * Selects pay type "4". It stores the type in activity.order, marks the wechat check image and
 * clears the balance and alipay images.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

class WeixinTypeClickListener implements View.OnClickListener {

    final CashRedPay activity;

    WeixinTypeClickListener(CashRedPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // PayClickListener sends "4" straight to payWithPassword, and PayResponseListener maps it
        // to PayModel.weixin.
        activity.order.setPayType("4");
        activity.balanceCheck.setImageResource(R.drawable.sel_none_btn);
        activity.wechatCheck.setImageResource(R.drawable.sel_current);
        activity.alipayCheck.setImageResource(R.drawable.sel_none_btn);
    }
}
