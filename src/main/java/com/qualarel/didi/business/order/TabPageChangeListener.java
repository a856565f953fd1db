/*
 * Keeps both tab rows and the static currentPage in step with the pager. Each time a page is
 * selected, the radio at that position is checked in both rows.
 */
package com.qualarel.didi.business.order;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        final OrderServiceOrderFragment fragment;

        TabPageChangeListener(OrderServiceOrderFragment orderServiceOrderFragment) {
            super();
            this.fragment = orderServiceOrderFragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // position indexes the five-slot arrays directly, so only positions 0 to 3, where the
            // bound radios are, are valid.
            fragment.topRadios[position].setChecked(true);
            fragment.bottomRadios[position].setChecked(true);
            fragment.currentPage=position;
        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }
    }
