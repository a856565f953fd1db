/*
 * Button callbacks for the reminder that WithdrawErrorRunnable shows when the withdrawal reply has
 * status 2. The activity used to start PersonSetSecurity is the DialogForTiXianMima reached
 * through owner.owner.dialog.
 */
package com.qualarel.didi.business.view;

import android.content.Intent;

import com.qualarel.didi.business.me.PersonSetSecurity;

/**
 * Confirm opens PersonSetSecurity marked FROM_QUESTION. Cancel does nothing.
 */
class SecuritySetListener implements RemindDialog.RemindListener {
    final WithdrawErrorRunnable owner;

    SecuritySetListener(WithdrawErrorRunnable owner) {

        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSure() {
        Intent intent = new Intent(this.owner.owner.dialog, PersonSetSecurity.class);
        intent.putExtra("from", PersonSetSecurity.FROM_QUESTION);
        this.owner.owner.dialog.startActivity(intent);
    }

}
