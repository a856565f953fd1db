/*
 * Click handler that opens DialogForBankList for a result, passing the dialog's card list as the
 * parcelable extra "bank" with request code 12.
 */
package com.qualarel.didi.business.view;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class BankListClickListener implements View.OnClickListener {
    final DialogForTiXianMima dialog;

    BankListClickListener(DialogForTiXianMima dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {


        // With cards null or empty the click does nothing, so the picker opens only after
        // WithdrawPasswordHandler has filled the list.
        if ((this.dialog.cards != null) && (this.dialog.cards.size() != 0)) {
            Intent intentFrom = new Intent();
            Logger.debug("DialogForTiXianMima", this.dialog.cards.toString());
            intentFrom.putParcelableArrayListExtra("bank", this.dialog.cards);
            // The dialog itself serves as the Context, since DialogForTiXianMima is the activity
            // that starts the picker.
            intentFrom.setClass(this.dialog, DialogForBankList.class);
            this.dialog.startActivityForResult(intentFrom, 12);
        }
    }

}
