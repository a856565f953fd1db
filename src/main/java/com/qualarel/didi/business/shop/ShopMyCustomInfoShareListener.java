package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.common.NavigationUtil;

class ShopMyCustomInfoShareListener implements View.OnClickListener {
    final ShopMyCustomInfo info;

    ShopMyCustomInfoShareListener(ShopMyCustomInfo info) {
        super();
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // photo and nickname hold the values set by the last successful response.
        NavigationUtil.startChatWithSeller(info, info.userId, info.photo,
                info.nickname);
    }
}
