/*
 * Limits a price EditText while it is typed by rewriting the text once it contains a dot. Only
 * onTextChanged acts; the other two callbacks are empty.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class CarObjectPriceTextWatcher implements TextWatcher {
    private final EditText editText;

    CarObjectPriceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text without a dot is left exactly as typed.
        if (s.toString().contains(".")) {
            // Allow at most two decimal places
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                // For "12.345", the dot is at index 2 and three digits follow it, so the text is
                // cut to "12.34" and the cursor moves to the end.
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                this.editText.setText(s);
                this.editText.setSelection(s.length());
            }
            // A lone "." becomes "0.", with the cursor placed after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                this.editText.setText(s);
                this.editText.setSelection(2);
            }
            // A leading "0" followed by anything other than a dot, such as "05.1", is cut back to
            // "0".
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                this.editText.setText(s.subSequence(0, 1));
                this.editText.setSelection(1);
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
