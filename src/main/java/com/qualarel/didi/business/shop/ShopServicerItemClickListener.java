/*
 * Toggles the picked state of a tapped service type: count 1 becomes 2, and any other count, such
 * as 2 or 0, becomes 1. Then the whole grid is refreshed so the cell redraws.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

class ShopServicerItemClickListener implements AdapterView.OnItemClickListener {

    final ShopServicerNewManageActivity activity;

    ShopServicerItemClickListener(ShopServicerNewManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into typeBeans, so the grid's cells must follow
        // that list's order.
        if (activity.typeBeans.get(position).getCount() == 1) {
            activity.typeBeans.get(position).setCount(2);
        } else {
            activity.typeBeans.get(position).setCount(1);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
