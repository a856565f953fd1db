package com.qualarel.didi.business.shop;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.qualarel.didi.business.util.SafeJsonReader;

class ShopAccountPageRunnable implements Runnable {

    final ShopAccountRequestCallback callback;
    private final SafeJsonReader response;

    ShopAccountPageRunnable(ShopAccountRequestCallback callback, SafeJsonReader response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // pending swaps in a fresh list, so earlier pages are dropped before this page is added.
        if (callback.owner.pending) {
            callback.owner.dataList = new ArrayList<PurseLogBean>();
            callback.owner.pending = false;
        }
        List<PurseLogBean> page = PurseLogBean.listFromJson(response.getJsonArray("data"));
        callback.owner.contentLayout.setVisibility(View.VISIBLE);
        if (page != null && page.size() > 0) {
            // The last row's addtime becomes the next page cursor. An empty page leaves lastTime as
            // it was.
            callback.owner.lastTime = page.get(page.size() - 1).getAddtime();
        }
        callback.owner.dataList.addAll(page);
        // Exactly 10 rows keep load-more on. Any other count turns it off.
        if (page.size() == 10) {
            callback.owner.accountList.setPullLoadEnable(true);
        } else {

            callback.owner.accountList.setPullLoadEnable(false);
        }
        callback.owner.requesting = false;
    }
}
