/*
 * A Runnable posted to a view's queue; when it runs it sends the agent-goods parameters through
 * postWithAnchor, passing that same view and true.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import java.util.Map;

class AgentGoodsTask implements Runnable {

    final GoodsApi api;
    private final Map params;
    private final View hideView;

    AgentGoodsTask(GoodsApi api, Map map, View view) {
        this.api = api;
        this.params = map;
        this.hideView = view;
    }

    public void run() {
        this.api.postWithAnchor("http://www.shop.example/api4/goods/agentGoods", this.params, true, this.hideView);
    }
}
