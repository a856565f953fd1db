/*
 * Callback given to ShopAuthChecker; once authorised, it reaches back through the listener's
 * adapter to the center and opens the goods agent for the stored row position.
 */
package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.util.ShopAuthChecker;

class AuthConfirmCallback implements ShopAuthChecker.AuthCallback {

    final AuthClickListener listener;
    private final int position;

    AuthConfirmCallback(AuthClickListener click, int position) {
        this.listener = click;
        this.position = position;
    }

    public void onAuthorized() {
        this.listener.adapter.center.openGoodsAgent(this.position);
    }
}
