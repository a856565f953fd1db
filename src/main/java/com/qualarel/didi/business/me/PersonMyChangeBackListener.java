/*
 * Back button handler for PersonMyChange that passes the tap to the activity's onBackPressed, so
 * it acts the same as the system back key.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonMyChangeBackListener implements View.OnClickListener{
	final PersonMyChange activity;
	
	PersonMyChangeBackListener(PersonMyChange activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
