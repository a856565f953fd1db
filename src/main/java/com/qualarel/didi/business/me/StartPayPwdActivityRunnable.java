/*
 * Opens PersonSetPayPassword in MODE_CHANGE with the verified qid and answer as extras. Its
 * confirm listener sends these along with the new PIN.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;

class StartPayPwdActivityRunnable implements Runnable {

	final VerifySecurityCallback callback;
	private final String qid;

	StartPayPwdActivityRunnable(final VerifySecurityCallback callback, final String qid) {
		this.callback = callback;
		this.qid = qid;
	}

	@Override
	public void run() {
		final Intent intent = new Intent(callback.owner, PersonSetPayPassword.class);
		intent.putExtra("qid", qid);
		// The answer is read from the field when this runs, and trimmed as it was when it was
		// submitted.
		intent.putExtra("answer", callback.owner.answerEdit.getText().toString().trim());
		intent.putExtra("from", PersonSetPayPassword.MODE_CHANGE);
		callback.owner.startActivity(intent);
	}
}
