/*
 * Back button for the edit screen: it hides the soft keyboard from the edit field's window, then
 * calls onBackPressed. This listener itself sets no result.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EditBackClickListener implements View.OnClickListener {
    final ShopEditActivity activity;

    EditBackClickListener(ShopEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.editText.getWindowToken(),0);
        activity.onBackPressed();
    }
}
