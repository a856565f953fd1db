/*
 * Posted 500 ms after a page finishes loading. It stops the loading animation, hides the loading
 * and reconnect layouts and shows the page content.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class ShowContentRunnable implements Runnable
{
	final PersonMyDKWebClient owner;
	ShowContentRunnable(PersonMyDKWebClient owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		owner.activity.loadingView.stopLoading();
		owner.activity.loadingLayout.setVisibility(View.GONE);
		owner.activity.globalLayout.setVisibility(View.VISIBLE);
		owner.activity.reconnectLayout.setVisibility(View.GONE);
	}
}
