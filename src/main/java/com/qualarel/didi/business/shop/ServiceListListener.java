/*
 * Moves a network response onto the owner's resultHandler as message what 0, with the response as
 * obj, so the response is handled on that handler's thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class ServiceListListener implements ResponseListener {

    final ServiceSelectionFragment owner;

    ServiceListListener(ServiceSelectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        owner.resultHandler.sendMessage(owner.resultHandler.obtainMessage(0, response));
    }
}
