/*
 * Opens ShopMyCustomInfo for a tapped customer, passing its id as the "uid" extra. Position 0 and
 * the position just past the last customer are ignored, and any other position maps to customList
 * index position-1. For example, with 5 customers, positions 1 to 5 open entries 0 to 4.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShopMyCustomItemClickListener implements AdapterView.OnItemClickListener {

    final ShopMyCustom shopMyCustom;

    ShopMyCustomItemClickListener(ShopMyCustom shopMyCustom) {
        this.shopMyCustom = shopMyCustom;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position != 0 && position != shopMyCustom.customList.size() + 1) {
            Intent intent = new Intent();
            intent.setClass(shopMyCustom, ShopMyCustomInfo.class);
            intent.putExtra("uid", ((ShopMyCustom.CustomBean) shopMyCustom.customList.get(position - 1)).getCustomId());
            shopMyCustom.startActivity(intent);
        }
    }
}
