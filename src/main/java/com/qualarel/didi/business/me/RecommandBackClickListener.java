/*
 * Back button on the recommendation screen. It acts the same as the system back key by calling
 * onBackPressed.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class RecommandBackClickListener implements View.OnClickListener {
	final PersonalRecommanded recommanded;

	RecommandBackClickListener(PersonalRecommanded recommanded) {
		super();
		this.recommanded = recommanded;
	}

	@Override
	public void onClick(View v) {
		recommanded.onBackPressed();
	}
}
