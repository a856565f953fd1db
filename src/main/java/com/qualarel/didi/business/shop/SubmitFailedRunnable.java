/*
 * After a failed submission, dismisses the activity's notice helper and shows the submit-failed
 * string as a short toast, using the application context.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class SubmitFailedRunnable implements Runnable {
	final AccountRequestCallback owner;

	SubmitFailedRunnable(AccountRequestCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.noticeHelper.dismiss();
		TipsToast.show(owner.activity.getApplicationContext(), owner.activity.getResources().getString(R.string.shop_carobject_upcarobject_tijiao_failed), Toast.LENGTH_SHORT);
	}
}
