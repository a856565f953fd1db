/*
 * UI-thread step after a successful status change. It moves the row at index from the fragment's
 * list into the activity's off-shelf list, toasts only for status "0", then refreshes the view.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopRemoveItemRunnable implements Runnable {

    final ShopRequestCallback callback;
    private final int index;
    private final String status;

    ShopRemoveItemRunnable(ShopRequestCallback callback, int index, String status) {
        this.callback = callback;
        this.index = index;
        this.status = status;
    }

    @Override
    public void run() {
        ((ShopServiceItemBean) callback.outer.dataList.get(index)).setSort("0");
        callback.outer.activity.pushToOffShelf((ShopServiceItemBean) callback.outer.dataList.get(index));
        callback.outer.dataList.remove(index);
        // The toast needs status "0" and an attached fragment, since getResources needs one.
        if ("0".equals(status) && callback.outer.isAdded()) {
            TipsToast.show(callback.outer.activity, callback.outer.getResources().getString(R.string.shop_my_distribution_toast5), Toast.LENGTH_SHORT);
        }
        callback.outer.refreshView();
    }
}
