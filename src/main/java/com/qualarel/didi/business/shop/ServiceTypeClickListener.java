/*
 * Confirms the service-type choice: it returns the chosen second-level tag id and name plus its
 * first-level id and name as result extras, then closes ShopAddServerItemTag.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;

class ServiceTypeClickListener implements View.OnClickListener {
    final ShopAddServerItemTag tag;

    ServiceTypeClickListener(ShopAddServerItemTag shopAddServerItemTag) {
        super();
        tag = shopAddServerItemTag;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("selectId", tag.tagId);
        intent.putExtra("selectName", tag.tagName);
        intent.putExtra("selectFirstId", tag.firstTagId);
        intent.putExtra("selectFirstName", tag.firstTagName);
        Logger.debug("ShopAddServerItemTag", tag.tagId + "selectId");
        // A null or empty tagId means nothing was picked, so the screen stays open and a toast
        // asks the user to choose; the extras built above are then dropped.
        if (tag.tagId != null && !"".equals(tag.tagId)) {
            tag.setResult(Activity.RESULT_OK, intent);
            tag.finish();
        } else {
            TipsToast.show(tag.getApplicationContext(), tag.getResources().getString(R.string.shop_main_newmanageactivity_fuwutype), Toast.LENGTH_SHORT);
        }
    }
}
