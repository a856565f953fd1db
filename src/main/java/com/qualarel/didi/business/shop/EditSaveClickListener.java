/*
 * Save button for the edit screen. An empty field shows a failure notice and keeps the screen
 * open. Otherwise it sends messages 1 then 0 to the activity's handler, which set the text as the
 * result and then finish.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class EditSaveClickListener implements View.OnClickListener {
    final ShopEditActivity activity;

    EditSaveClickListener(ShopEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editText.getText().equals("") || activity.editText.getText().length() == 0){
            activity.showNotice(activity.getResources().getString(R.string.shop_main_shopinfo_edit_shuru), LoadingToast.LoadState.LOAD_FAILURE);
        }else{
            activity.handler.sendEmptyMessage(1);
            activity.handler.sendEmptyMessage(0);
        }
    }
}
