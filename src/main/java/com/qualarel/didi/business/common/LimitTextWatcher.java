/*
 * Keeps the address remark field free of characters CharStripper removes and no longer than 50
 * characters by rewriting the field from onTextChanged; the other two callbacks do nothing.
 */
package com.qualarel.didi.business.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.CharStripper;
import com.qualarel.didi.business.view.DialogInputEditText;

class LimitTextWatcher implements TextWatcher {

    final LocationActivity.AddressInputDialog owner;
    private final DialogInputEditText remarkEdit;

    LimitTextWatcher(LocationActivity.AddressInputDialog owner, DialogInputEditText remarkEdit) {
        this.owner = owner;
        this.remarkEdit = remarkEdit;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input1 = remarkEdit.getText().toString();
        String input = CharStripper.stripInvalid(input1);
        // At 51 or more characters, the limit tip is shown and only the first 50 are kept; pasting
        // 60 valid characters leaves the first 50 with the cursor at the end.
        if (input.length() >= 51) {
            TipsToast.show(owner.activity.getApplicationContext(),
                    owner.activity.getResources().getString(R.string.shop_adress_ziti_limit), 0);
            input = input.substring(0, 50);
            remarkEdit.setText(input.toString());
            remarkEdit.setSelection(input.length());
        }
        // setText re-enters onTextChanged; as long as stripping leaves clean text unchanged, the
        // nested call sees nothing to change, which ends the recursion. After a cut, this block
        // sets the same 50 characters a second time.
        if (!input1.equals(input)) {
            remarkEdit.setText(input);
            remarkEdit.setSelection(input.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
