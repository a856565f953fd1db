/*
 * Makes the owner's content layout visible and shows a short toast with the detail toast2 string,
 * using the application context. ShopAccountRequestCallback supplies the owner.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShowHintRunnable implements Runnable {
    final ShopAccountRequestCallback outer;

    ShowHintRunnable(ShopAccountRequestCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.contentLayout.setVisibility(View.VISIBLE);
        TipsToast.show(outer.owner.getApplicationContext(), outer.owner.getResources().getString(R.string.shop_main_mydistribution_detail_toast2), Toast.LENGTH_SHORT);
    }
}
