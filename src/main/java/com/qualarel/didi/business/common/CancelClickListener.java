/*
 * Cancels the owning address input dialog's dialog on click, so the dialog field must already be
 * set by then.
 */
package com.qualarel.didi.business.common;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final LocationActivity.AddressInputDialog owner;

    CancelClickListener(LocationActivity.AddressInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
         owner.dialog.cancel();
    }
}
