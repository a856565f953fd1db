/*
 * Posted 500 ms after a page load error. It stops the loading animation, hides the loading layout
 * and content, and shows the reconnect layout for a retry.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class ShowErrorRunnable implements Runnable
{
	final PersonMyDKWebClient owner;
	ShowErrorRunnable(PersonMyDKWebClient owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		owner.activity.loadingView.stopLoading();
		owner.activity.loadingLayout.setVisibility(View.GONE);
		owner.activity.globalLayout.setVisibility(View.GONE);
		owner.activity.reconnectLayout.setVisibility(View.VISIBLE);
	}
}
