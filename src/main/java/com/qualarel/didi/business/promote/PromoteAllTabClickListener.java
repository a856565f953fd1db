package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * Tab header click: marks tab 0 selected, then passes index 0 to the pager's setCurrentItem.
 */
class PromoteAllTabClickListener implements View.OnClickListener {
    final PromoteRecord record;

    PromoteAllTabClickListener(PromoteRecord record) {
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        record.selectTab(0);
        record.viewPager.setCurrentItem(0);
    }
}
