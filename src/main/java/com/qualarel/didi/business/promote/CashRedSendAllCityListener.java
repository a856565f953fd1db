/*
 * Selects the all-city range on click: it sets rangeType to 1 and swaps the two icons so that only
 * the all-city option shows as selected.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

class CashRedSendAllCityListener implements View.OnClickListener {
    final CashRedSend send;

    CashRedSendAllCityListener(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onClick(View v) {
        send.rangeType = 1;
        send.allCityImage.setImageResource(R.drawable.sel_current);
        send.surroundImage.setImageResource(R.drawable.sel_none_btn);
    }
}
