/*
 * Toasts, without an image, the "info" message of a non-OK PersonMyChange response. The callback
 * posts it with runOnUiThread, and the adapter refresh is posted after it.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class ShowInfoRunnable implements Runnable
{
	final PersonMyChangeCallback owner;
	private final  String info;
	ShowInfoRunnable(PersonMyChangeCallback owner,String info)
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
