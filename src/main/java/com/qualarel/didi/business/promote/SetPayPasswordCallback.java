/*
 * Buttons for the prompt that PayClickListener shows when no wallet password is set. Confirm opens
 * PersonSetPayPassword, and cancel does nothing.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;

import com.qualarel.didi.business.me.PersonSetPayPassword;
import com.qualarel.didi.business.view.RemindDialog;

class SetPayPasswordCallback implements RemindDialog.RemindListener {

    final PayClickListener clickListener;

    SetPayPasswordCallback(PayClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onSure() {
        Intent setSecurIntent = new Intent(clickListener.activity, PersonSetPayPassword.class);
        // MODE_RESET is passed under the key "from", the same key the security screens use for
        // their mode.
        setSecurIntent.putExtra("from", PersonSetPayPassword.MODE_RESET);
        clickListener.activity.startActivity(setSecurIntent);
    }

    @Override
    public void onCancel() {
        //默认的实现就可以了
    }

}
