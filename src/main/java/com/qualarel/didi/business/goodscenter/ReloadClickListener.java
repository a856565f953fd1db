package com.qualarel.didi.business.goodscenter;

import android.view.View;

/**
 * 点击重新加载
 *
 */
class ReloadClickListener implements View.OnClickListener {
    final GoodsDetails details;

    ReloadClickListener(GoodsDetails details) {
        this.details = details;
    }

    /**
     * Reload goes through openShopCart with the current goodsId. Nothing else is reset here.
     */
    @Override
    public void onClick(View view) {
        details.openShopCart(details.goodsId);
    }
}
