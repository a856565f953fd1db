/*
 * A dialog listener that dials a fixed customer-service number when the user confirms and does
 * nothing on cancel.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.view.RemindDialog;

class ContactServiceDialogListener implements RemindDialog.RemindListener {

	final ContactServiceDialogRunnable owner;

	ContactServiceDialogListener(final ContactServiceDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onSure() {
		final String customerService = "4000000000";
		// The context is reached through the owning runnable, then its verify callback, then the
		// security screen.
		NavigationUtil.dialPhone(owner.callback.owner.getApplicationContext(), customerService);
	}

	@Override
	public void onCancel() {
	}
}
