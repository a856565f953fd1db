/*
 * Handles taps on the service list. Each list row is mapped to an entry in the fragment's items,
 * and that entry's action menu is opened through showItemMenu. Taps arrive through onSafeItemClick
 * of the DebouncedItemClickListener base.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.common.DebouncedItemClickListener;
import com.qualarel.didi.business.debug.Logger;

class ShopServiceItemOffClickListener extends DebouncedItemClickListener {

    private final ShopServiceOffFragment2 fragment;

    ShopServiceItemOffClickListener(ShopServiceOffFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopServiceItemBean bean = new ShopServiceItemBean();
        Logger.debug("ShopServiceOffFragmentTab", fragment.items.size() + ">" + position);

        // position 0 is the list header
        if (position == 0) {
            return;
        } 

        // Rows are offset by one because of the header, so row 3 maps to items index 2. A row past
        // the end of items is ignored. The index, not the row, is passed on as the menu's
        // position.
        if (fragment.items.size() > (position - 1)) {
            bean = (ShopServiceItemBean) fragment.items.get(position - 1);
            fragment.showItemMenu(bean.getId(), bean.getState(),
                    bean.getTitle(),
                    bean.getPrice(), bean.getSalePrice(),
                    bean.getDescribe(),
                    bean.getPhoto(),
                    bean.getServerType(),
                    bean.getSupportPay(),
                    bean.getPhotoList(),
                    bean.getSid(),
                    bean.getItemType(),
                    position - 1);
        }

    }

}
