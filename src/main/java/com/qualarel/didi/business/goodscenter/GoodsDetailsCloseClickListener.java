/*
 * Click handler that finishes the GoodsDetails activity it was built with, closing the goods
 * details screen.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

/**
 * 结束该activity
 */
class GoodsDetailsCloseClickListener implements View.OnClickListener {
    final GoodsDetails details;

    GoodsDetailsCloseClickListener(GoodsDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        details.finish();
    }
}
