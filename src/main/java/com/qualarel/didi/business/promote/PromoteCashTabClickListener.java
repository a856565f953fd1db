package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * Tab header click: marks tab 1 selected, then passes index 1 to the pager's setCurrentItem.
 */
class PromoteCashTabClickListener implements View.OnClickListener {
    final PromoteRecord record;

    PromoteCashTabClickListener(PromoteRecord record) {
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        record.selectTab(1);
        record.viewPager.setCurrentItem(1);
    }
}
