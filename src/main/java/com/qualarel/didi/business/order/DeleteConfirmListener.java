/*
 * Handles the answer to the delete-order confirmation dialog. Cancelling does nothing; confirming
 * sends a vendor delete request for the order in the owning detail activity, with the user's mid
 * and the order_id as parameters.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;

class DeleteConfirmListener implements RemindDialog.RemindListener {
    final ServiceOrderInfoDeleteListener parent;

    DeleteConfirmListener(ServiceOrderInfoDeleteListener deleteListener) {
        parent=deleteListener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSure() {
        // The new client replaces whatever the activity's detailRequest held before. Its replies
        // go to DeleteResultListener, which reaches the activity back through this object.
        parent.activity.detailRequest = new WorkRequestClient(new DeleteResultListener(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
        params.put("order_id", parent.activity.orderBean.getOrderId());
        Logger.debug("Order_ServiceOrderInfo", "params=" + params);
        parent.activity.detailRequest.setActivity(parent.activity);
        parent.activity.detailRequest.deleteOrderByVendor(params, true);
    }
}
