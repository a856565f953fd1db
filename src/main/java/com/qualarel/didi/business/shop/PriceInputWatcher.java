/*
 * Shapes a price field while the user types, but only once the text contains a dot. It cuts digits
 * past two decimals, turns a lone "." into "0.", and collapses a leading zero that is not followed
 * by the dot.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class PriceInputWatcher implements TextWatcher {

    private final EditText input;

    PriceInputWatcher(EditText input) {
        this.input = input;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // "12.345" has three digits after the dot and is cut to "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                this.input.setText(s);
                this.input.setSelection(s.length());
            }
            // substring(0) returns the whole trimmed text, so this matches only a text that is
            // exactly "."; it becomes "0.", with the cursor after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                this.input.setText(s);
                this.input.setSelection(2);
            }

            // A leading 0 not followed by the dot collapses the whole text to "0", so "05.5"
            // becomes "0".
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    this.input.setText(s.subSequence(0, 1));
                    this.input.setSelection(1);
                    return;
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
