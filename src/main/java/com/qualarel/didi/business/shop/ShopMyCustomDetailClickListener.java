/*
 * Click handler bound to one customer entry that starts a chat through NavigationUtil, using the
 * entry's CustomBean id, logo URL and name and the adapter's owner as context.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.common.NavigationUtil;

class ShopMyCustomDetailClickListener implements View.OnClickListener {
    final ShopMyCustom.CustomAdapter holder;
    private final ShopMyCustom.CustomBean item;

    ShopMyCustomDetailClickListener(ShopMyCustom.CustomAdapter holder, ShopMyCustom.CustomBean item) {
        super();
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startChatWithSeller(holder.owner, item.getCustomId(),
                item.getLogoUrl(), item.getName());
    }
}
