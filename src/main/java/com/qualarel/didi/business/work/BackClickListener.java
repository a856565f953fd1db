/*
 * Routes a click on the combo list screen's title-bar back button to the activity's own back
 * handling.
 */
package com.qualarel.didi.business.work;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BusinessComboListActivity activity;

	BackClickListener(BusinessComboListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
