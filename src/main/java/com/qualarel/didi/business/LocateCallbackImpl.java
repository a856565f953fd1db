package com.qualarel.didi.business;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.util.MapHelper;

/**
 * Callback of the periodic location request. MapHelper has already stored the fix in the
 * application; this only logs the outcome.
 */
class LocateCallbackImpl implements MapHelper.LocationCallback {
	LocateCallbackImpl(BusinessApplication app) {
	}

	@Override
	public void onLocationRequested() {
	}

	@Override
	public void onLocationReceived(LocationInfo locationBean) {
		Logger.debug("app", "location received: " + locationBean.getCity());
	}

	@Override
	public void onLocationFailed() {
		Logger.debug("app", "location failed");
	}
}
