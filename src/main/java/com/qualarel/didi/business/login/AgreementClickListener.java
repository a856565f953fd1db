/*
 * Opens the service-regulation page on click, launching CommonWebViewServer with a localized title
 * and a relative URL path as extras.
 */
package com.qualarel.didi.business.login;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonWebViewServer;
import com.qualarel.didi.business.common.ResourceUtil;

class AgreementClickListener implements View.OnClickListener {

	final ForgetPwdFragment owner;

	AgreementClickListener(ForgetPwdFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		// owner.context must be non-null at click time, since it is both the intent source and the
		// activity launcher.
		Intent intent = new Intent(owner.context,
				CommonWebViewServer.class);
		intent.putExtra("title",
				ResourceUtil.getString(R.string.service_regulation));
		intent.putExtra("url",
				"/home/config/preview?code=agreementU");
		owner.context.startActivity(intent);
	}
}
