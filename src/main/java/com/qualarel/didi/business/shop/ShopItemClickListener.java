/*
 * Debounced row-click handler for the distribution list. It maps the adapter position to a
 * dataList index, stores the row's target id on the fragment, and opens the fragment's action menu
 * for that row.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.common.DebouncedItemClickListener;
import com.qualarel.didi.business.debug.Logger;

class ShopItemClickListener extends DebouncedItemClickListener {
    final ShopMyDistributionFragment fragment;

    ShopItemClickListener(ShopMyDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeItemClick(AdapterView adapterView, View view, int position, long id) {
        Logger.debug("ShopMyDistributionOnFragmentTab", new StringBuilder(String.valueOf(fragment.dataList.size())).append(">").append(position).toString());
        // Position 0 is the list header.
        if (position != 0 && fragment.dataList.size() > position - 1) {
            ShopServiceItemBean item = (ShopServiceItemBean) fragment.dataList.get(position - 1);
            fragment.targetId = item.getTargetId();
            fragment.showActionMenu(item.getGoodsId(), item.getServiceId(), item.getGoodsId(), position - 1, item.getItemId(), item.getIsTop());
        }
    }
}
