package com.qualarel.didi.business.login;

import android.view.View;

class BackClickListener2 implements android.view.View.OnClickListener {

	private final SecondLoginFragment fragment;

	BackClickListener2(SecondLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (this.fragment.context instanceof PwdLogin) {
			((PwdLogin) (this.fragment.context)).onBackPressed();			
		}
	}

}
