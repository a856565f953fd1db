/*
 * Confirm-dialog listener for an edit on ShopMyDistributionOffFragment. On confirm it closes the
 * fragment's dialog and calls updateGoodsStatus with the stored item id, status and list position,
 * passing "1", "edit" and "1" as the other arguments. Cancel does nothing.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.RemindDialog;

class ShopEditConfirmListener implements RemindDialog.RemindListener {

    final ShopMyDistributionOffFragment fragment;
    private final String itemId;
    private final String itemStatus;
    private final int position;

    ShopEditConfirmListener(ShopMyDistributionOffFragment fragment, String itemId, String itemStatus, int position) {
        this.fragment = fragment;
        this.itemId = itemId;
        this.itemStatus = itemStatus;
        this.position = position;
    }

    @Override
    public void onSure() {
        fragment.dialog.dismiss();
        fragment.updateGoodsStatus(itemId, itemStatus, "1", "edit", position, "1");
    }

    @Override
    public void onCancel() {

    }
}
