/*
 * Handles the delete key for PayPasswordDialog's six password boxes, moving focus back one box so
 * that digits are removed right to left.
 */
package com.qualarel.didi.business.promote;

import android.view.KeyEvent;
import android.view.View;

class PasswordKeyListener implements View.OnKeyListener {
    final PayPasswordDialog dialog;

    PasswordKeyListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of delete is consumed. Its key-up and all other keys return false and
        // get the box's default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){//删除
            for (int i = 0; i < dialog.passwordBoxes.length; i++) {
                if(dialog.passwordBoxes[i].getId() == v.getId()){
                    if(i >= 1){
                        // The last box keeps focus while it still holds a digit. Otherwise the
                        // previous box is cleared, re-enabled and focused, and this box is
                        // disabled. For example, delete in empty box 3 clears boxes 3 and 2 and
                        // moves focus to box 2.
                        if(i == 5 && !dialog.passwordBoxes[i].getText().toString().equals("")){
                            dialog.passwordBoxes[i].setText("");
                        }else{
                            dialog.passwordBoxes[i].setText("");
                            dialog.passwordBoxes[i - 1].setText("");
                            //重新开启输入框
                            dialog.passwordBoxes[i - 1].setEnabled(true);
                            dialog.passwordBoxes[i - 1].requestFocus();
                            dialog.passwordBoxes[i].setEnabled(false);
                        }
                    }else{
                        dialog.passwordBoxes[i].setText("");
                    }
                    break;
                }
            }
            return true;
        }
        return false;
    }

}
