/*
 * Timer task that shows or hides the soft keyboard for one EditText when it fires.
 * PayPasswordDialog.scheduleKeyboard runs it once after 300 ms.
 */
package com.qualarel.didi.business.promote;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class KeyboardTask extends TimerTask {
    private final EditText editText;
    private final String action;

    KeyboardTask(EditText editText, String action) {
        this.editText = editText;
        this.action = action;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the action "1" shows the keyboard, with a forced request. Any other string hides it
        // from the field's window.
        if (action.equals("1")) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
