/*
 * Watches the PIN boxes and advances entry one box at a time. When the focused box gets non-blank
 * text and is not the last box, FocusFieldRunnable moves focus to the next box on the UI thread.
 * When it is the last box, the text of every box is joined into the PIN. If cards were loaded, the
 * withdrawal then starts with the card at dialog.position and dialog.amount, and the keyboard is
 * hidden. The changed box is found from the window's current focus, not from the Editable.
 */
package com.qualarel.didi.business.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class PasswordTextWatcher implements TextWatcher {
    final DialogForTiXianMima dialog;

    PasswordTextWatcher(DialogForTiXianMima dialog) {

        this.dialog = dialog;
    }

    public void afterTextChanged(Editable s) {
        int index;
        View v = this.dialog.getWindow().getCurrentFocus();
        // Clearing a box, as PasswordKeyListener does, gives blank text and so never moves focus.
        if (s.toString().trim().length() > 0) {
            for (index = 0; index < this.dialog.pinBoxes.length; ++index) {
                if (this.dialog.pinBoxes[index].getId() == v.getId()) {
                    int next = index + 1;
                    // With six boxes, typing in index 5 gives next 6, equal to the length, so the
                    // PIN is complete.
                    if (next == this.dialog.pinBoxes.length) {
                        String firstPin = "";
                        for (int i = 0; i < this.dialog.pinBoxes.length; ++i) {
                            // Boxes are joined in array order, so one digit in each of six boxes
                            // gives a six-character PIN string.
                            firstPin = new StringBuilder(String.valueOf(firstPin)).append(this.dialog.pinBoxes[i].getText().toString()).toString();
                        }
                        Logger.debug("DialogForTiXianMima", "input is success");
                        // Without loaded cards, the full PIN is not submitted and the keyboard is
                        // not hidden here.
                        if ((this.dialog.cards != null) && (this.dialog.cards.size() != 0)) {
                            // WithdrawPasswordHandler sets position to the index of the card whose
                            // isdefault is "1".
                            this.dialog.startWithdraw(firstPin,
                                    this.dialog.cards.get(this.dialog.position).getCid(), this.dialog.cards.get(this.dialog.position)
                                            .getBankAccount(), this.dialog.cards.get(this.dialog.position).getBid(), this.dialog.amount);
                            this.dialog.hideInput(this.dialog.pinBoxes[5]);
                        }
                    } else {
                        this.dialog.runOnUiThread(new FocusFieldRunnable(this, next));
                    }
                }
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
