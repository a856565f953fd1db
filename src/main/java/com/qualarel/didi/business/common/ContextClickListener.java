/*
 * Popup item click handler that hands its stored string to NavigationUtil.dialPhone along with its
 * stored context.
 */
package com.qualarel.didi.business.common;

import android.content.Context;
import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ContextClickListener implements BasePopupWindow.PopupItemClickListener {
    private final String message;
    private final Context context;

    ContextClickListener(Context context, String mess) {
        this.context = context;
        this.message = mess;
    }

    @Override
    public void onItemClick(View v) {
        NavigationUtil.dialPhone(context, message);
    }
}
