/*
 * Applies a successful goods status change to the off-shelf fragment's list on the UI thread. An
 * action of "0" rewrites the item's sell price; any other action moves the item to the on-shelf
 * list through the activity and removes it here. It ends with refreshView so the adapter and empty
 * view follow the change.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

import java.text.DecimalFormat;

class GoodsStatusUpdateRunnable implements Runnable {
    private final String action;
    private final int position;
    private final String price;
    private final String status;

    final GoodsStatusCallback owner;

    GoodsStatusUpdateRunnable(GoodsStatusCallback owner, String action, int position, String price, String status) {
        this.owner = owner;
        this.action = action;
        this.position = position;
        this.price = price;
        this.status = status;
    }

    @Override
    public void run() {
        if ("0".equals(this.action)) {
            // The price is reformatted to two decimals, so "12.5" becomes "12.50"; a price that is
            // not a number makes Double.valueOf throw NumberFormatException.
            DecimalFormat format = new DecimalFormat("#0.00");
            ((ShopServiceItemBean)this.owner.outer.dataList.get(this.position)).setSellPrice(format.format(Double.valueOf(this.price)).toString());
            TipsToast.show(this.owner.outer.shopActivity, this.owner.outer.getResources().getString(R.string.shop_my_distribution_toast2), Toast.LENGTH_SHORT);
        } else {
            // The item is handed to pushToOnShelf before remove, because remove shifts later
            // entries and the same index would then point at another item.
            this.owner.outer.shopActivity.pushToOnShelf((ShopServiceItemBean)this.owner.outer.dataList.get(this.position));
            this.owner.outer.dataList.remove(this.position);
            // Only status "1" confirms the move with a toast; other statuses move the item
            // silently.
            if ("1".equals(this.status)) {
                TipsToast.show(this.owner.outer.shopActivity, this.owner.outer.getResources().getString(R.string.shop_my_distribution_toast3), Toast.LENGTH_SHORT);
            }
        }

        this.owner.outer.refreshView();
    }
}
