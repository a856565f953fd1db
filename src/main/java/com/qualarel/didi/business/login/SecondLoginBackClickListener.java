/*
 * Handles the back button on the second login screen by passing it to the hosting PwdLogin
 * activity.
 */
package com.qualarel.didi.business.login;

import android.view.View;

class SecondLoginBackClickListener implements android.view.View.OnClickListener {

	private final SecondLoginFragment fragment;

	SecondLoginBackClickListener(SecondLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// If the fragment's context is not a PwdLogin, the click does nothing.
		if (this.fragment.context instanceof PwdLogin) {
			((PwdLogin) (this.fragment.context)).onBackPressed();			
		}
	}

}
