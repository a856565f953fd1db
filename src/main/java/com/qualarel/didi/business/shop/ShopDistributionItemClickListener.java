/*
 * Debounced row-click handler for ShopMyDistributionOffFragment. It maps the clicked list position
 * to a dataList row, stores that row's settlement price on the fragment and opens the action menu
 * for it.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.common.DebouncedItemClickListener;
import com.qualarel.didi.business.debug.Logger;

class ShopDistributionItemClickListener extends DebouncedItemClickListener {

    final ShopMyDistributionOffFragment fragment;

    ShopDistributionItemClickListener(ShopMyDistributionOffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug("ShopMyDistributionOffFragmentTab", fragment.dataList.size() + ">" + position);
        // Position 0 is skipped and the others are shifted down by one, since the first list
        // position has no data row. For example, position 3 reads dataList index 2, and a position
        // past the end of the list is ignored.
        if (position != 0 && (fragment.dataList.size() > position - 1)) {
            ShopServiceItemBean item = new ShopServiceItemBean();
            item = (ShopServiceItemBean) (fragment.dataList.get(position - 1));
            fragment.settlementPrice = item.getSettlementprice();
            fragment.showActionMenu(item.getGoodsid(), item.getDetails(), item.getSellPrice(), position - 1, item.getId(), item.getAgentStatus());
        }
    }
}
