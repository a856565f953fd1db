/*
 * Confirm-dialog listener for a row of ShopMyDistributionFragment. On confirm it closes the popup
 * menu, sets editStatus to "1" and then, by actionType, sends either the status update or the
 * removeItem request. Cancel does nothing.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.RemindDialog;

class ShopPasswordConfirmListener implements RemindDialog.RemindListener {

    final ShopMyDistributionFragment fragment;
    private final int actionType;
    private final String itemId;
    private final String itemStatus;
    private final int position;

    ShopPasswordConfirmListener(ShopMyDistributionFragment fragment, int actionType, String itemId, String itemStatus, int position) {
        this.fragment = fragment;
        this.actionType = actionType;
        this.itemId = itemId;
        this.itemStatus = itemStatus;
        this.position = position;
    }

    @Override
    public void onSure() {
        fragment.popupMenu.dismiss();
        // Set before the call, so fragment.editStatus, now "1", is what the update receives as its
        // last argument.
        fragment.editStatus = "1";
        // actionType 0, as passed by ShopOffShelfConfirmListener, sends status "0" with action
        // "edit". Any other value sends itemStatus to removeItem.
        if (actionType == 0) {
            fragment.updateItemStatus(itemId, itemStatus, "0", "edit", position, fragment.editStatus);
        } else {
            fragment.removeItem(itemStatus, position);
        }
    }

    @Override
    public void onCancel() {

    }
}
