/*
 * Keeps the tab headers in step with swipes by marking the selected page's index as the current
 * tab; it does not call setCurrentItem, since the pager has already moved, and ignores scroll
 * events.
 */
package com.qualarel.didi.business.promote;

import android.support.v4.view.ViewPager;

class PromoteRecordPageListener implements ViewPager.OnPageChangeListener {
    final PromoteRecord record;

    PromoteRecordPageListener(PromoteRecord record) {
        this.record = record;
    }

    @Override
    public void onPageSelected(int position) {
        record.selectTab(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
