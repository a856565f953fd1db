/*
 * A Runnable posted to a view; when it runs it issues the product-list GET through getWithAnchor,
 * passing that same view and the flag true.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import java.util.Map;

class ProductListTask implements Runnable {

    final GoodsApi api;
    private final Map params;
    private final View view;


    ProductListTask(GoodsApi api, Map params, View view) {
        this.api = api;
        this.params = params;
        this.view = view;
    }

    public void run() {
        this.api.getWithAnchor("http://www.shop.example/api4/goods/productList", this.params, true, this.view);
    }
}
