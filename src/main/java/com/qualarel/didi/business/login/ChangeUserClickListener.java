/*
 * Handles a tap on the change-user link of SecondLoginFragment: it resets the shared PwdLogin
 * flags and replaces the login frame with a new PwdLoginFragment, using the host fragment's
 * context and fragment manager.
 */
package com.qualarel.didi.business.login;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.qualarel.didi.business.R;

class ChangeUserClickListener implements android.view.View.OnClickListener {

	private final SecondLoginFragment fragment;

	ChangeUserClickListener(SecondLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Undoes what SecondLoginFragment.onResume sets, so back presses are allowed again once
		// the account screen is left.
		PwdLogin.currentMode = -1;
		PwdLogin.allowBackPress = true;

		FragmentTransaction transaction = this.fragment.fragmentManager
				.beginTransaction();
		PwdLoginFragment loginFragment = new PwdLoginFragment(this.fragment.context,
				this.fragment.fragmentManager, true);
		transaction.replace(R.id.login_frame, loginFragment);
		transaction.addToBackStack(null);
		transaction.commit();

	}
}
