/*
 * Passes each network response to the account activity and then reloads the account list, whatever
 * the response code was, so the list refresh always follows onResponse.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class ShopAccountResultListener implements ResponseListener {

    final ShopAccoutActivity activity;

    ShopAccountResultListener(ShopAccoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        activity.onResponse(response);
        activity.loadAccountList();
    }
}
