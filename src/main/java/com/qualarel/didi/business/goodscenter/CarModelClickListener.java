package com.qualarel.didi.business.goodscenter;

import android.view.View;

/**
 * 点击打开车型列表
 *
 */
class CarModelClickListener implements View.OnClickListener {
    final GoodsDetails details;

    CarModelClickListener(GoodsDetails details) {
        this.details = details;
    }

    /**
     * Opens the car model list through openCarModelList with the current goodsId. Nothing else is reset here.
     */
    @Override
    public void onClick(View view) {
        details.openCarModelList(details.goodsId);
    }
}
