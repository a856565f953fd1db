/*
 * Retry button for the web page: clears isLoaded, shows only the loading layout and reloads the
 * explanation page.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class PersonMyDKRetryClick implements View.OnClickListener
{
	final PersonMyDK activity;
	PersonMyDKRetryClick(PersonMyDK activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		// Reset first, because PersonMyDKWebClient posts the content runnable on page finish only
		// while isLoaded is false.
		activity.isLoaded = false;
		Logger.debug(PersonMyDK.TAG,"重新网络请求");
		activity.globalLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.reconnectLayout.setVisibility(View.GONE);
	   	activity.webView.loadUrl("http://www.shop.example/home/config/preview?code=merchantdkexplain");
	}
}
