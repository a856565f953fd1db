/*
 * Toggles the receiver-count section of SendVoucherInfo between shown and gone on each click,
 * flipping the arrow image to match.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

/**
 * 展开:领取人数按钮点击监听
 */
class ExpandBottomClickListener implements View.OnClickListener {
    final SendVoucherInfo info;

    ExpandBottomClickListener(SendVoucherInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View arg0) {
        // The stored visibility field, not the view, decides; a value other than VISIBLE or GONE
        // is left unchanged and simply reapplied.
        if (info.manLayoutVisibility == View.VISIBLE) {
            info.manLayoutVisibility = View.GONE;
            info.downPicImage.setImageResource(R.drawable.red_packets_down);
        } else if (info.manLayoutVisibility == View.GONE) {
            info.manLayoutVisibility = View.VISIBLE;
            info.downPicImage.setImageResource(R.drawable.red_packets_up);
        }
        info.manLayout.setVisibility(info.manLayoutVisibility);
    }
}
