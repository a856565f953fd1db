/*
 * One instance watches all six password boxes and moves input to the next box after each non-empty
 * edit. When the last box is filled, it joins all six boxes into the password and hands it to the
 * dialog's callback.
 */
package com.qualarel.didi.business.promote;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
    final PayPasswordDialog dialog;

    PasswordTextWatcher(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher cannot see which box fired, so it takes the window's focused view and
        // matches that view's id.
        View focusview = dialog.getWindow().getCurrentFocus();
        int id = focusview.getId();
        // Edits that leave a box empty, such as deletions, do nothing here, because
        // PasswordKeyListener handles them.
        if (s.toString().trim().length() > 0) {
            for (int i = 0; i < dialog.passwordBoxes.length; i++) {
                if(dialog.passwordBoxes[i].getId() == id){
                    // From here i names the next box. For example, typing in box 2 enables and
                    // focuses box 3, then disables box 2.
                    i++;
                    if(i == dialog.passwordBoxes.length){
                        //获取密码,交给业务层进行处理
                        String password = "";
                        for (int j = 0; j < dialog.passwordBoxes.length; j++) {
                            password += dialog.passwordBoxes[j].getText().toString();
                        }
                        // Without a callback the password is built, but the dialog stays open.
                        if(dialog.callback != null){
                            dialog.callback.onPasswordEntered(password); //处理密码
                            dialog.hideSoftKeyboard(dialog.passwordBoxes[5]);
                            dialog.dismiss();
                        }
                        break;
                    }else{
                        dialog.passwordBoxes[i].setEnabled(true);
                        dialog.passwordBoxes[i].requestFocus();
                        dialog.showSoftKeyboard(dialog.passwordBoxes[i]);
                        if(i >= 1)
                            dialog.passwordBoxes[i - 1].setEnabled(false);
                    }
                }
            }
        }
    }
}
