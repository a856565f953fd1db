/*
 * Handles the delete key across the password code boxes. It finds the box that raised the event by
 * view id and clears backwards, keeping a single box enabled.
 */
package com.qualarel.didi.business.me;

import android.view.KeyEvent;
import android.view.View;

import com.qualarel.didi.business.R;

/**
 * 验证支付密码输入框 监听删除按键
 */
class PwdDeleteKeyListener implements View.OnKeyListener {
    final PersonVerificationPwd owner;
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only a delete key down is consumed. Key up and other keys return false so normal
        // handling continues. A delete whose box is not found still returns true.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            for (int i = 0; i< owner.codeEdits.length ;i++){
                if(owner.codeEdits[i].getId() == view.getId()){
                    if(i >= 1){
                        // Index 5 with text only clears itself and disables the sure button. An
                        // empty box at index 3 clears boxes 3 and 2, then focus and input move to
                        // box 2.
                        if(i == 5 && !owner.codeEdits[i].getText().toString().equals("")){
                            owner.codeEdits[i].setText("");
                            owner.sureButton.setEnabled(false);
                            owner.sureButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
                        }else{
                            owner.codeEdits[i].setText("");
                            owner.codeEdits[i-1].setText("");
                            owner.codeEdits[i-1].setEnabled(true);
                            owner.codeEdits[i-1].requestFocus();
                            owner.codeEdits[i].setEnabled(false);
                        }
                    }else{
                        owner.codeEdits[i].setText("");
                    }
                    break;
                }
            }
            return true;
        }
        return false;
    }

    PwdDeleteKeyListener(PersonVerificationPwd personVerificationPwd) {
        owner = personVerificationPwd;
    }

}
