/*
 * Back button on the PersonalWhatIsMati screen; a tap runs onBackPressed, the same as the system
 * back key.
 */
package com.qualarel.didi.business.me;

import android.view.View;

/**
 * Mati回退
 */
class PersonalWhatIsMatiBackListener implements View.OnClickListener {

	final PersonalWhatIsMati activity;

	PersonalWhatIsMatiBackListener(PersonalWhatIsMati activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
