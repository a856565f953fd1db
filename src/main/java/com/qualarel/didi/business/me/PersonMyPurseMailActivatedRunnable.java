/*
 * Shows a short toast without an image, telling the user the mailbox is activated. It is meant to
 * run on the UI thread.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class PersonMyPurseMailActivatedRunnable implements Runnable
{
	final PersonMyPurse activity;
	PersonMyPurseMailActivatedRunnable(PersonMyPurse activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		LoadingToast.showLoadingToast(activity, "邮箱已激活", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
	}
}
