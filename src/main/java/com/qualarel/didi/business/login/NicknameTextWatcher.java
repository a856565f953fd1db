package com.qualarel.didi.business.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.CharStripper;

class NicknameTextWatcher implements TextWatcher {
    final RegisterBuild owner;

    NicknameTextWatcher(RegisterBuild owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Reads the field itself rather than the s argument.
        String str = owner.nameInput.getText().toString();
        String comStr = CharStripper.stripInvalid(str);

        comStr = comStr.replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", "");
        // At 15 or more cleaned characters a toast warns and only the first 14 are kept, so 16
        // letters become their first 14.
        if (comStr.length() >= 15) {
            Toast.makeText(owner.getApplicationContext(),
                    owner.getResources().getString(R.string.shop_edit_zishu_xianzhi),
                    Toast.LENGTH_SHORT).show();

            comStr = comStr.substring(0, 14);
            owner.nameInput.setText(comStr.toString());
            owner.nameInput.setSelection(comStr.length());
        }
        // Writes back only when cleaning changed the text, and puts the cursor at the end of the
        // new text.
        if (!str.equals(comStr)) {
            owner.nameInput.setText(comStr);
            owner.nameInput.setSelection(comStr.length());
            return;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
