/*
 * Toggles the supported-project section of SendVoucherInfo between shown and gone on each click,
 * flipping the arrow image to match.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

/**
 * 展开:支持项目按钮点击监听
 */
class ExpandTopClickListener implements View.OnClickListener {
    final SendVoucherInfo info;

    ExpandTopClickListener(SendVoucherInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View arg0) {
        // The stored field decides; any value other than VISIBLE or GONE is left as is.
        if (info.supportLayoutVisibility == View.VISIBLE) {
            info.supportLayoutVisibility = View.GONE;
            info.downArrowImage.setImageResource(R.drawable.red_packets_down);
        } else if (info.supportLayoutVisibility == View.GONE) {
            info.supportLayoutVisibility = View.VISIBLE;
            info.downArrowImage.setImageResource(R.drawable.red_packets_up);
        }
        // Applying the stored field keeps the layout and the field in step after each toggle.
        info.supportLayout.setVisibility(info.supportLayoutVisibility);
    }
}
