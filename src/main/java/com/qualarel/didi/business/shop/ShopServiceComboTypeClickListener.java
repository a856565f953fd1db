/*
 * Toggles the clicked type's selection state: 1 becomes 2 and any other value becomes 1, so a new
 * item, loaded as 1, turns to 2 on the first click. It then redraws tagAdapter.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

class ShopServiceComboTypeClickListener implements AdapterView.OnItemClickListener {
    final ShopServiceComboAddActivity activity;

    ShopServiceComboTypeClickListener(ShopServiceComboAddActivity activity) {
        this.activity = activity;
    }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (activity.typeItems.get(position).getType() == 1) {
                activity.typeItems.get(position).setType(2);
            } else {
                activity.typeItems.get(position).setType(1);
            }
            activity.tagAdapter.notifyDataSetChanged();
        }
    }
