/*
 * Network callback for the combo list request: it logs the raw response data and passes the whole
 * response to the activity's onRequestResult.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class ComboRequestCallback implements ResponseListener {
	final BusinessComboListActivity activity;

	ComboRequestCallback(BusinessComboListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Response result) {
		Logger.debug("BusinessComboListActivity", result.getData() + "");
		activity.onRequestResult(result);
	}
}
