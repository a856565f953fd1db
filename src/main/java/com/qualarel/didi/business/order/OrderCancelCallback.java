/*
 * Authorization callback that calls the loader's service.grabDemandOrder once ShopAuthChecker
 * reports success, passing the captured parameter map and true.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.util.ShopAuthChecker;

import java.util.HashMap;

class OrderCancelCallback implements ShopAuthChecker.AuthCallback {
    final OrderDataLoader owner;
    /**
     * Request parameters held from construction until authorization succeeds, then passed on
     * unchanged.
     */
    private final HashMap params;

    OrderCancelCallback(OrderDataLoader owner, HashMap params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void onAuthorized() {
        owner.service.grabDemandOrder(params, true);
    }
}
