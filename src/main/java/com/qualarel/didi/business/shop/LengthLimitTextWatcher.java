/*
 * Keeps an EditText within a character limit after removing whatever CharStripper.stripInvalid
 * filters out. It checks on every text change, writes any corrected text back, and moves the
 * cursor to the end.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.CharStripper;

class LengthLimitTextWatcher implements TextWatcher {
    final ShopAddServerItemActivity activity;
    private final EditText editText;
    private final int maxLength;

    LengthLimitTextWatcher(ShopAddServerItemActivity activity, EditText editText, int maxLength) {
        this.activity = activity;
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        String editStr = editText.getText().toString();
        // The limit is measured on the stripped text, so characters that stripInvalid removes
        // never count toward maxLength.
        String excludeString = CharStripper.stripInvalid(editStr);
        AppLog.debug("ShopAddServerItemActivity", ">" + excludeString.length());
        // Example with maxLength 10: an 11-character stripped string shows the "cannot exceed"
        // toast with 10 formatted in, then is cut to its first 10 characters.
        if (excludeString.length() >= maxLength + 1) {
            AppLog.debug("ShopAddServerItemActivity", ">>" + excludeString.length());
            TipsToast.show(activity, String.format(activity.getResources().getString(R.string.cannot_exceed_x_zi), maxLength), Toast.LENGTH_SHORT);
            excludeString = excludeString.substring(0, maxLength);
            editText.setText(excludeString.toString());
            editText.setSelection(excludeString.length());
        }
        // Runs whenever stripping changed the text, such as pasted characters that stripInvalid
        // removes; setText here calls onTextChanged again with the corrected text.
        if (!editStr.equals(excludeString)) {
            editText.setText(excludeString);
            editText.setSelection(excludeString.length());

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
