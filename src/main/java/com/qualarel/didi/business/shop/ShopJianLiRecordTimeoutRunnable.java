/*
 * Makes the content layout of owner.recond visible and shows the shop_main_getnet_timeout_hint
 * text as a short toast; because it changes a view, it has to run on the UI thread.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopJianLiRecordTimeoutRunnable implements Runnable {
    final ShopJianLiRecordCallback owner;

    ShopJianLiRecordTimeoutRunnable(ShopJianLiRecordCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The content is shown before the timeout hint.
        this.owner.recond.contentLayout.setVisibility(View.VISIBLE);
        TipsToast.show(this.owner.recond, this.owner.recond.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT);
    }
}
