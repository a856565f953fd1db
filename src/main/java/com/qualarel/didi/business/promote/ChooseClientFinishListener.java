/*
 * Closes the client-picking screen when its view is clicked, by finishing the activity given at
 * construction.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class ChooseClientFinishListener implements View.OnClickListener {
    final SendVoucherChooseClient activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	ChooseClientFinishListener(SendVoucherChooseClient sendvoucherchooseclient) {
		this.activity = sendvoucherchooseclient;
	}

}
