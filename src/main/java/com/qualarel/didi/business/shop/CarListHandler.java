/*
 * Builds the brand list once the data is in: a message with what 1 creates a BrandAdapter over the
 * static brandList and the activity's modelList and sets it on listView.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class CarListHandler extends Handler {
	final ShopCarObjectList activity;
	CarListHandler(ShopCarObjectList shopCarObjectList) {
        super();
        activity = shopCarObjectList;
    }

	public void handleMessage(Message message) {
		// Other messages, or one that arrives while either list is still null, are ignored.
		if (message.what == 1 && ShopCarObjectList.brandList != null
				&& activity.modelList != null) {
			activity.parentAdapter = activity.new BrandAdapter(activity.getApplicationContext(),
					ShopCarObjectList.brandList,
					activity.modelList);
			activity.listView.setAdapter(activity.parentAdapter);
		}
	}
}
