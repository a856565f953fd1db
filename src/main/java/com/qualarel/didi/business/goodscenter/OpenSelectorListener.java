/*
 * Opens the ShopCarObjectSelectType activity from the filter popup. It passes each of the popup's
 * model, brand and return id lists as a string-list extra, but only when that list is non-empty.
 * The activity is started for a result with request code 0 through the popup's activity, which
 * receives the result.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.shop.ShopCarObjectSelectType;

class OpenSelectorListener implements View.OnClickListener {

    final FilterPopupWindow popup;

    OpenSelectorListener(FilterPopupWindow filterPopupWindow) {
        this.popup = filterPopupWindow;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(popup.context, ShopCarObjectSelectType.class);
        // An empty list is left out, so the target sees no extra rather than an empty list.
        if (popup.selectedModelIds.size() > 0) {
            intent.putStringArrayListExtra("modelid", popup.selectedModelIds);
        }
        if (popup.selectedBrandIds.size() > 0) {
            intent.putStringArrayListExtra("brandid", popup.selectedBrandIds);
        }
        if (popup.selectedReturnIds.size() > 0) {
            intent.putStringArrayListExtra("returnid", popup.selectedReturnIds);
        }
        Logger.debug(popup.logTag, popup.selectedReturnIds.size() + "," + popup.selectedBrandIds.size() + "," + popup.selectedModelIds.size());
        popup.activity.startActivityForResult(intent, 0);
    }
}
