/*
 * Advances the password code boxes as digits are typed. Each non-blank change on the focused box
 * posts FocusNextBoxRunnable for the next box. Filling the last box enables the sure button and
 * submits the joined input for verification.
 */
package com.qualarel.didi.business.me;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.R;

/**
 * 验证支付密码输入框 监听
 */
class PwdInputWatcher implements TextWatcher {
    final PersonVerificationPwd owner;
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // The changed box is found from window focus, not from s. Clearing a box, as the delete
        // listener does, leaves blank text and moves nothing.
        int id = owner.getWindow().getCurrentFocus().getId();
        if (s.toString().trim().length() > 0) {
            for (int i = 0; i < owner.codeEdits.length; i++) {
                if (owner.codeEdits[i].getId() == id) {
                    int next = i + 1;
                    if (next != owner.codeEdits.length) {
                        // Posting with zero delay runs the focus change after this text callback
                        // returns.
                        owner.handler.postDelayed(new FocusNextBoxRunnable(this, next), 0);
                    } else {
                        owner.handler.postDelayed(new NoopRunnable(this), 0);
                        owner.sureButton.setEnabled(true);
                        owner.sureButton
                                .setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
                        owner.verifyPassword(owner.joinInput(owner.codeEdits));
                    }
                }
            }
        }
    }

    PwdInputWatcher(PersonVerificationPwd personVerificationPwd) {
        owner = personVerificationPwd;
    }

}
