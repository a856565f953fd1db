/*
 * Applies a successful pin to the fragment's list on the UI thread. The item at the stored
 * position gets isTop "1" and is copied to index 0, its old slot is removed, the adapter is
 * notified, and a success toast is shown.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class PinSuccessRunnable implements Runnable {
    final PinItemResponseHandler outer;
    private final int position;

    PinSuccessRunnable(PinItemResponseHandler outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void run() {
        // Unpin the current first item, then move the newly pinned item to the top.
        if (outer.fragment.dataList.get(0) != null && "1".equals(((ShopServiceItemBean) outer.fragment.dataList.get(0)).getIsTop())) {
            ((ShopServiceItemBean) outer.fragment.dataList.get(0)).setIsTop("0");
        }
        ((ShopServiceItemBean) outer.fragment.dataList.get(position)).setIsTop("1");
        // Inserting at 0 shifts every element right by one, so the original entry now sits at
        // position + 1. For example, position 3 is copied to index 0 and then removed from index
        // 4.
        outer.fragment.dataList.add(0, (ShopServiceItemBean) outer.fragment.dataList.get(position));
        outer.fragment.dataList.remove(position + 1);
        outer.fragment.adapter.notifyDataSetChanged();
        TipsToast.show(outer.fragment.activity, outer.fragment.getResources().getString(R.string.shop_main_serveritem_zhiding_cg), Toast.LENGTH_SHORT);
    }
}
