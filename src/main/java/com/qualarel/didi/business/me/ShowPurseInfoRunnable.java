/*
 * Toasts, without an image, the "info" text of a failed purse-summary response.
 * PersonMyPurseCallback posts it with runOnUiThread, and no other screen update follows.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class ShowPurseInfoRunnable implements Runnable
{
	final PersonMyPurseCallback owner;
	private final String info;
	ShowPurseInfoRunnable(PersonMyPurseCallback owner,String info)
	{
		this.owner = owner;
		this.info = info;
	}
	@Override
	public void run()
	{
		LoadingToast.showLoadingToast(owner.activity, info, Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
	}
}
