/*
 * Passes a successful shop authorization check back to the PromoteChooseType behind the clicked
 * AuthCheckClickListener by calling checkAuth.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.util.ShopAuthChecker;

class ServiceAuthCallback implements ShopAuthChecker.AuthCallback {
    final AuthCheckClickListener parent;

    ServiceAuthCallback(AuthCheckClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAuthorized() {
        parent.activity.checkAuth();
    }
}
