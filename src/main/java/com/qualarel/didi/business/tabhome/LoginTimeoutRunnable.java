/*
 * Runnable posted by LoginResultListener on TIMEOUT; it shows the time_out string as a failure
 * message through the listener's TabHome.
 */
package com.qualarel.didi.business.tabhome;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class LoginTimeoutRunnable implements Runnable{
		final LoginResultListener owner;
		LoginTimeoutRunnable(LoginResultListener owner){
			this.owner = owner;
		}
		@Override
		public void run() {
			owner.home.showMessage(owner.home.getString(R.string.time_out), LoadingToast.LoadState.LOAD_FAILURE);
		}
	}
