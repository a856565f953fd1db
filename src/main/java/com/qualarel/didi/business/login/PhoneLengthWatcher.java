/*
 * Caps the fragment's recomIdInput at 11 characters. After an edit that leaves more than 11, it
 * shows a toast and writes back only the first 11 characters.
 */
package com.qualarel.didi.business.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class PhoneLengthWatcher implements TextWatcher {
    final SettingPwdFragment owner;

    PhoneLengthWatcher(SettingPwdFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.toString().length() > 11) {
            LoadingToast.showLoadingToast(this.owner.context, "不能超过11个字", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
            // Rewriting the text re-enters this watcher with exactly 11 characters, which stops
            // the loop; the cursor is then placed at the end.
            this.owner.recomIdInput.setText(s.toString().substring(0, 11));
            this.owner.recomIdInput.setSelection(11);
        }
    }
}
