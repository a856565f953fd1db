/*
 * A Handler that, for any message, parses the current demand's latitude and longitude and asks the
 * activity to show a marker there. UpdateDemandRunnable sends it message 0 once the details are
 * shown.
 */
package com.qualarel.didi.business.order;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.debug.Logger;

class LocationHandler extends Handler {

	LocationHandler(Order_DiDiDemandInfo activity) {
		this.activity = activity;
	}

	final Order_DiDiDemandInfo activity;

	@Override
	public void handleMessage(Message msg) {
		Logger.debug("Order_DiDiDemandInfo", "定位地图");
		activity.showLocationMarker(
				Double.parseDouble(activity.demandInfo.getLatitude()),
				Double.parseDouble(activity.demandInfo.getLongitude()));
		super.handleMessage(msg);
	}

}
