/*
 * Forwards each response to the owner's navigateHandler as message what 0, with the response as
 * obj, so it is handled on that handler's thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class SubmitListener implements ResponseListener {

    final ServiceSelectionFragment owner;

    SubmitListener(ServiceSelectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        owner.navigateHandler.sendMessage(owner.navigateHandler.obtainMessage(0, response));
    }
}
