/*
 * Handles back on the service-management screen. Unless the screen was opened from login, it
 * returns the current selectedTags under "addTagId", with "isChage" set to "noChaged", as
 * RESULT_OK; when opened from login it just finishes.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ShopServicerBackListener implements View.OnClickListener {

    final ShopServicerNewManageActivity activity;

    ShopServicerBackListener(ShopServicerNewManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A null loginFrom also takes this branch, because the comparison is made on the literal.
        if (!"login".equals(activity.loginFrom)) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("addTagId", activity.selectedTags);
            intent.putExtra("isChage", "noChaged");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
