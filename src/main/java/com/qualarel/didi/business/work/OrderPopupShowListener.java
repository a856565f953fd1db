/*
 * Shows the order activity's popup at the bottom of the window; the title bar's left layout only
 * supplies the window token, the offsets are zero, and OrderPopupDismissListener closes it.
 */
package com.qualarel.didi.business.work;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.qualarel.didi.business.common.TitleBarUtil;

class OrderPopupShowListener implements OnClickListener {
    final BusinessOrderActivity activity;

    OrderPopupShowListener(BusinessOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //设置显示位置 （显示在底部）
        activity.popup.showAtLocation(TitleBarUtil.getLeftLayout(activity), Gravity.BOTTOM, 0, 0);
    }
}
