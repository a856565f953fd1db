/*
 * A timer task that shows or hides the soft keyboard for one EditText when it runs.
 * KeyboardUtil.scheduleKeyboard schedules it 300 ms ahead on a Timer thread.
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class KeyboardTimerTask extends TimerTask {

    private final EditText editText;
    private final String action;

    KeyboardTimerTask(EditText editText, String action) {
        this.editText = editText;
        this.action = action;
    }

    public void run() {
        InputMethodManager inputMgr = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the exact string "open" shows the keyboard. Any other action hides it, and a null
        // action throws.
        if(action.equals("open"))
        	inputMgr.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        else
        	inputMgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
