/*
 * Shows or hides the brand tag area of the filter popup on each click, switching the arrow icon
 * between the down and collect drawables.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import com.qualarel.didi.business.R;

/** 处理品牌展开收起 */
class SecondExpandToggleListener implements View.OnClickListener {
    final FilterPopupWindow owner;
    SecondExpandToggleListener(FilterPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Any visibility other than VISIBLE is treated as collapsed and leads to expanding.
        if (owner.brandlistTagLayout.getVisibility() == View.VISIBLE) {
            owner.brandlistTagLayout.setVisibility(View.GONE);
            owner.brandlistImg.setBackgroundResource(R.drawable.down_ico);
        } else {
            owner.brandlistTagLayout.setVisibility(View.VISIBLE);
            owner.brandlistImg.setBackgroundResource(R.drawable.collect);
        }
    }
}
