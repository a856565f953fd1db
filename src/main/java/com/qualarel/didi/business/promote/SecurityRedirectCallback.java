/*
 * Buttons for the dialog that LoginRedirectRunnable shows on status "2". Confirm opens
 * PersonSetSecurity with FROM_QUESTION, and cancel leaves everything as it is.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;

import com.qualarel.didi.business.me.PersonSetSecurity;
import com.qualarel.didi.business.view.RemindDialog;

class SecurityRedirectCallback implements RemindDialog.RemindListener {

    final LoginRedirectRunnable parent;

    SecurityRedirectCallback(LoginRedirectRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSure() {

        // parent.parent is the PayResponseListener, whose activity field is the CashRedPay screen.
        Intent setSecurIntent = new Intent(parent.parent.activity, PersonSetSecurity.class);
        setSecurIntent.putExtra("from", PersonSetSecurity.FROM_QUESTION);
        parent.parent.activity.startActivity(setSecurIntent);

    }

    @Override
    public void onCancel() {
    }
}
