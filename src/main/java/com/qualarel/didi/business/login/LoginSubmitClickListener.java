/*
 * Click handler for the login button. It first hides the soft keyboard, then moves the Login owner
 * to another step based on its current step. The code preferences' "time" entry decides whether an
 * old countdown is cleared before step 2.
 */
package com.qualarel.didi.business.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.qualarel.didi.business.debug.Logger;

/**
 * 点击登录按钮的监听器
 */
class LoginSubmitClickListener implements View.OnClickListener {
    final Login owner;

    LoginSubmitClickListener(Login owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = owner.getCurrentFocus();
        // The window token comes from the focused view, or from the clicked button if nothing has
        // focus.
        imm.hideSoftInputFromWindow((focus != null ? focus : view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        Logger.debug("Login", "state=" + owner.step);
        // From step 1, the flow goes to step 1 in saved-account mode and to step 0 otherwise.
        if (owner.step == 1) {
            owner.loginButton.setText("登录");
            if (owner.savedAccountMode) {
                owner.changeStep(1);
            }
            else {
                owner.changeStep(0);
            }
        }
        else if (owner.step == 2 || owner.step == 3) {

            // Together the two tests mean elapsed is at least 60000 ms. For example, 60000 clears
            // the entries and 59999 keeps them. An unset time reads as 0, so it always clears.
            if (System.currentTimeMillis() - owner.codePrefs.getLong("time", 0) > 60000
                    || System.currentTimeMillis() - owner.codePrefs.getLong("time", 0) == 60000) {
                owner.codePrefsEditor.clear().commit();
            }

            owner.changeStep(2);
        }

    }

}
