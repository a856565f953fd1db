/*
 * Opens ShopCarObjectList with the brand and model id lists gathered by BindDetailRunnable, passed
 * as the "carBrand" and "carModel" string-list extras.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class CarListClickListener implements android.view.View.OnClickListener {
    final ShopCarObjectDetailActivity activity;
    CarListClickListener(ShopCarObjectDetailActivity shopCarObjectDetailActivity) {
        super();
        this.activity = shopCarObjectDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty brand list means no models were bound, so the click does nothing.
        if (activity.imageList.size() > 0) {
            Intent intent = new Intent(activity, ShopCarObjectList.class);
            intent.putStringArrayListExtra("carBrand", activity.imageList);
            intent.putStringArrayListExtra("carModel", activity.tagList);
            activity.startActivity(intent);
        }
    }
}
