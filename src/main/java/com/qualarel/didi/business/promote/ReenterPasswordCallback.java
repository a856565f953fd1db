/*
 * Buttons for the dialog that ReenterPasswordRunnable shows. Confirm opens PersonSetSecurity with
 * FROM_QUESTION, and cancel reopens the password dialog for the same order. The activity is
 * reached as parent.parent.activity, through the PayResponseListener that posted the runnable.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;

import com.qualarel.didi.business.me.PersonSetSecurity;
import com.qualarel.didi.business.view.RemindDialog;

class ReenterPasswordCallback implements RemindDialog.RemindListener {

    final ReenterPasswordRunnable parent;

    ReenterPasswordCallback(ReenterPasswordRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSure() {

        Intent setSecurIntent = new Intent(parent.parent.activity, PersonSetSecurity.class);
        setSecurIntent.putExtra("from", PersonSetSecurity.FROM_QUESTION);
        parent.parent.activity.startActivity(setSecurIntent);

    }

    @Override
    public void onCancel() {
        // Same dialog and arguments as the wallet path in PayClickListener, with a fresh
        // PayPasswordListener, so the password can be typed again.
        PayPasswordDialog dialog = new PayPasswordDialog(parent.parent.activity, parent.parent.activity.order, true, "", false, parent.parent.activity.new PayPasswordListener(parent.parent.activity.order));
        dialog.show();
    }
}
