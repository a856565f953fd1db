package com.qualarel.didi.business.shop;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.qualarel.didi.business.util.SafeJsonReader;

class ShopServiceLoadMoreRunnable implements Runnable {

    final ShopAccountRequestCallback fragment;
    private final SafeJsonReader response;

    ShopServiceLoadMoreRunnable(ShopAccountRequestCallback fragment, SafeJsonReader response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        // pending swaps in a fresh list, so earlier pages are dropped before this page is added.
        if (fragment.owner.pending) {
            fragment.owner.dataList = new ArrayList<PurseLogBean>();
            fragment.owner.pending = false;
        }
        List<PurseLogBean> tempDate = PurseLogBean.listFromJson(response.getJsonArray("data"));
        fragment.owner.contentLayout.setVisibility(View.VISIBLE);
        if (tempDate != null && tempDate.size() > 0) {
            // The last row's addtime becomes the next page cursor. An empty page leaves lastTime as
            // it was.
            fragment.owner.lastTime = tempDate.get(tempDate.size() - 1).getAddtime();
        }
        fragment.owner.dataList.addAll(tempDate);
        // Exactly 10 rows keep load-more on. Any other count turns it off.
        if (tempDate.size() == 10) {
            fragment.owner.accountList.setPullLoadEnable(true);
        } else {

            fragment.owner.accountList.setPullLoadEnable(false);
        }
        fragment.owner.requesting = false;
    }
}
