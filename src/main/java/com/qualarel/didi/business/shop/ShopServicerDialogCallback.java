/*
 * Answers the login-time RemindDialog: confirming shows a new loading dialog and submits the
 * picked services, while cancelling empties selectedIds and leaves pendingIds as they are.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.view.RemindDialog;

class ShopServicerDialogCallback implements RemindDialog.RemindListener {

    final ShopServicerConfirmClick owner;

    ShopServicerDialogCallback(ShopServicerConfirmClick owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        owner.activity.loadingDialog = new LoadingDialog(owner.activity);
        owner.activity.loadingDialog.show();
        owner.activity.submitServers();
    }

    @Override
    public void onCancel() {
        owner.activity.selectedIds.clear();
    }
}
