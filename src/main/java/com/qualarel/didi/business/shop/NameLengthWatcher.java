/*
 * Filters the shop name as it is typed, using the same character rule as the description watcher,
 * and caps its length. When the filtered name reaches 15 characters, a tip toast is shown and the
 * text is cut to 14.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.CharStripper;

class NameLengthWatcher implements TextWatcher {
    final ShopEditActivity activity;

    NameLengthWatcher(ShopEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text =activity.editText.getText().toString();
        String t = CharStripper.stripInvalid(text).replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]","");
        if(t.length()>=15){
            TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_edit_zishu_xianzhi), Toast.LENGTH_SHORT);
            // For example, a filtered name of 15 or 16 characters is cut to its first 14.
            t = t.substring(0, 14);
            activity.editText.setText(t.toString());
            activity.editText.setSelection(t.length());
        }
        // After a cut, text still differs from t, so the same 14-character value is written a
        // second time here.
        if (!text.equals(t)) {
            activity.editText.setText(t);
            activity.editText.setSelection(t.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
