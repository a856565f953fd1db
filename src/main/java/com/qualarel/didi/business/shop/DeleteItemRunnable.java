/*
 * Runs on the UI thread after a successful request on one list item. It removes the item at the
 * stored position from the fragment's items and then calls initialize(). With action "edit", the
 * item is first passed to the activity's refreshOnShelf; with "del", a success toast is shown.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class DeleteItemRunnable implements Runnable {

    private final String action;
    final ShopDeleteResponseHandler callback;
    private final int position;

    DeleteItemRunnable(ShopDeleteResponseHandler callback, String action, int position) {
        this.callback = callback;
        this.action = action;
        this.position = position;
    }

    @Override
    public void run() {
        if ("edit".equals(action)) {
            // This read must come before the removal below, because the removal shifts a different
            // item into this index.
            callback.fragment.activity.refreshOnShelf((ShopServiceItemBean) callback.fragment.items.get(position));
        }
        callback.fragment.items.remove(position);
        if ("del".equals(action)) {
            TipsToast.show(callback.fragment.activity.getApplicationContext(),
                    callback.fragment.getResources().getString(R.string.shop_main_bottom_pop_shanchu_sucess),
                    Toast.LENGTH_SHORT);
        }
        callback.fragment.initialize();
    }
}
