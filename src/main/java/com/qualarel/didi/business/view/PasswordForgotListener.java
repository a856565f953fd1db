/*
 * Button callbacks for the wrong-password reminder that WithdrawErrorRunnable shows when the reply
 * status is 3. Both callbacks reach the activity through owner.owner.dialog, which is the
 * DialogForTiXianMima behind WithdrawCallback.
 */
package com.qualarel.didi.business.view;

import android.content.Intent;

import com.qualarel.didi.business.me.PersonSetSecurity;

/**
 * onCancel opens the security settings marked FROM_QUESTION. onSure opens the password screen
 * again.
 */
class PasswordForgotListener implements RemindDialog.RemindListener {
    final WithdrawErrorRunnable owner;

    PasswordForgotListener(WithdrawErrorRunnable owner) {

        this.owner = owner;
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(this.owner.owner.dialog, PersonSetSecurity.class);
        intent.putExtra("from", PersonSetSecurity.FROM_QUESTION);
        this.owner.owner.dialog.startActivity(intent);
    }

    @Override
    public void onSure() {
        Intent intent = new Intent(this.owner.owner.dialog, DialogForTiXianMima.class);
        // The amount goes back as the "yuan" extra, so the reopened password screen receives the
        // same sum.
        intent.putExtra("yuan", this.owner.owner.dialog.amount);
        this.owner.owner.dialog.startActivity(intent);
    }
}
