/*
 * A Runnable posted to a view; when it runs it sends the goods-details parameters through
 * postWithAnchor, passing the same view and the flag true.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import java.util.Map;

class GoodsDetailsTask implements Runnable {

    final GoodsApi api;
    private final Map params;
    private final View view;

    GoodsDetailsTask(GoodsApi api, Map params, View view) {
        this.api = api;
        this.params = params;
        this.view = view;
    }

    public void run() {
        this.api.postWithAnchor("http://www.shop.example/api4/goods/details", this.params, true, this.view);
    }
}
