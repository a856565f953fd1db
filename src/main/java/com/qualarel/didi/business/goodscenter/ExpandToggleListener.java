/*
 * Toggles the category tag area of the filter popup between shown and hidden on each click,
 * swapping the arrow icon to match.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import com.qualarel.didi.business.R;

/** 处理分类展开收起 */
class ExpandToggleListener implements View.OnClickListener {
    final FilterPopupWindow owner;
    ExpandToggleListener(FilterPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Visibility is the only state: anything not VISIBLE, including INVISIBLE, counts as
        // collapsed and is expanded.
        if (owner.categoryTagLayout.getVisibility() == View.VISIBLE) {
            owner.categoryTagLayout.setVisibility(View.GONE);
            owner.categoryImg.setBackgroundResource(R.drawable.down_ico);
        } else {
            owner.categoryTagLayout.setVisibility(View.VISIBLE);
            owner.categoryImg.setBackgroundResource(R.drawable.collect);
        }
    }
}
