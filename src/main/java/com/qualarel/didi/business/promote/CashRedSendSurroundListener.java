/*
 * Selects the surrounding-area range on click: it sets rangeType to 2 and swaps the icons so that
 * only the surround option shows as selected.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

class CashRedSendSurroundListener implements View.OnClickListener {
    final CashRedSend send;

    CashRedSendSurroundListener(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onClick(View v) {

        send.rangeType = 2;
        send.allCityImage.setImageResource(R.drawable.sel_none_btn);
        send.surroundImage.setImageResource(R.drawable.sel_current);
    }
}
