/*
 * Watches one EditText of the combo form. On every change, it replaces the text with
 * CharStripper.stripInvalid's result when that differs. After a change, it shows a short toast
 * once the length equals the given maximum; the message is built from two string resources with
 * the number between them.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.CharStripper;

class ComboMaxLengthTextWatcher implements TextWatcher {

    final ShopServiceComboUpAddActivity activity;

    private final EditText input;

    private final int maxLength;

    ComboMaxLengthTextWatcher(ShopServiceComboUpAddActivity activity, EditText input, int maxLength) {
        this.activity = activity;

        this.input = input;

        this.maxLength = maxLength;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editable = this.input.getText().toString();
        String newStr = CharStripper.stripInvalid(editable);
        // setText fires this watcher again, so the comparison stops an unchanged text from being
        // set over and over.
        if(!editable.equals(newStr)){
            this.input.setText(newStr);
            // setText resets the cursor, so it is moved to the end of the new text.
            this.input.setSelection(newStr.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {

        // This is exact equality: with maxLength 20, the toast appears each time a change leaves
        // the text at 20 characters, and never below that.
        if (s.length() == this.maxLength) {
            Toast.makeText(activity.getApplicationContext(),
                    this.activity.getResources().getString(R.string.shop_carobject_upcarobject_zishu_hint) + this.maxLength
                            + this.activity.getResources().getString(R.string.shop_carobject_upcarobject_zishu_hints),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
