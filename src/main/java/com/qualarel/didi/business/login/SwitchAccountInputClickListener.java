/*
 * Click handler that, only on the logo step (-1), hides the logo and shows phone entry. It also
 * leaves saved-account mode, hides the switch-account button, clears the password and focuses the
 * phone input. It then hides and re-toggles the soft keyboard for that field.
 */
package com.qualarel.didi.business.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SwitchAccountInputClickListener implements View.OnClickListener {
    final Login owner;

    SwitchAccountInputClickListener(Login owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other step are ignored.
        if (owner.step == -1) {
            // 隐藏logo页面内容
            owner.logoLayout.setVisibility(View.GONE);
            // The layout becomes visible before focus is requested, so that the focus request can
            // succeed.
            owner.phoneLayout.setVisibility(View.VISIBLE);
            owner.phoneLayout.requestFocus();

            // Turning this flag off sends later submits to step 0.
            owner.savedAccountMode = false;
            owner.switchAccountButton.setVisibility(View.GONE);

            // 清除之前可能输入的密码
            owner.passwordInput.setText("");
            // 弹出输入手机号码的键盘
            owner.phoneInput.setFocusable(true);
            owner.phoneInput.setFocusableInTouchMode(true);
            owner.phoneInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token is taken from the view that currently has focus.
            imm.hideSoftInputFromWindow(owner.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The input method manager is looked up only when the owner has none cached.
            if (owner.inputMethod == null) {
                owner.inputMethod = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (owner.inputMethod != null) {
                owner.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

}
