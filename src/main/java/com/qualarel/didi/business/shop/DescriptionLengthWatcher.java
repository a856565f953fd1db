/*
 * Filters the shop description as it is typed. CharStripper.stripInvalid runs first, then the
 * regex keeps only digits, ASCII letters and characters from U+4E00 to U+9FA5. A centered toast
 * appears when the filtered text is exactly 140 characters long.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.CharStripper;

class DescriptionLengthWatcher implements TextWatcher{
    final ShopEditActivity activity;

    DescriptionLengthWatcher(ShopEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text =activity.editText.getText().toString();
        // The whole field is re-read from editText rather than taken from s; for example "ab c!"
        // becomes "abc".
        String t = CharStripper.stripInvalid(text).replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]","");
        if(t.length() == 140){
            Toast toast = Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.shop_edit_miao_zishu_xianzhi),Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Writing back fires this watcher again, but that pass finds the text already filtered and
        // stops; the caret is moved to the end.
        if (!text.equals(t)) {
            activity.editText.setText(t);
            activity.editText.setSelection(t.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
