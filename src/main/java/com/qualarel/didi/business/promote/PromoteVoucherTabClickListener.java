package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * Tab header click: marks tab 2 selected, then passes index 2 to the pager's setCurrentItem.
 */
class PromoteVoucherTabClickListener implements View.OnClickListener {
    final PromoteRecord record;

    PromoteVoucherTabClickListener(PromoteRecord record) {
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        record.selectTab(2);
        record.viewPager.setCurrentItem(2);
    }
}
