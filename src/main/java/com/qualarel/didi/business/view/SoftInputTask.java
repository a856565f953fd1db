/*
 * Timer task that shows or hides the soft keyboard for one EditText, chosen by the flag string
 * given at construction.
 */
package com.qualarel.didi.business.view;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class SoftInputTask extends TimerTask {
    private final EditText editText;
    private final String showFlag;

    SoftInputTask(EditText edit, String flag) {
        this.editText = edit;

        this.showFlag = flag;
    }

    @Override
    public void run() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, so the cast to
        // InputMethodManager holds.
        InputMethodManager inputManager = (InputMethodManager) this.editText.getContext().getSystemService("input_method");
        // "1" shows the soft keyboard, anything else hides it
        if (this.showFlag.equals("1")) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, rather than
            // letting it close on its own.
            inputManager.showSoftInput(this.editText, InputMethodManager.SHOW_FORCED);
        } else {
            inputManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }
    }
}
