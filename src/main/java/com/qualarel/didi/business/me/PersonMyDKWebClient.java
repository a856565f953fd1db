/*
 * Drives PersonMyDK's loading, content and reconnect layouts from page events. A page start spins
 * the loading view. A finish or an error posts a runnable on the activity's handler after 500 ms,
 * which shows either the content or the reconnect layout. Nothing is posted while the handler is
 * null.
 */
package com.qualarel.didi.business.me;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualarel.didi.business.debug.Logger;

class PersonMyDKWebClient extends WebViewClient
{
	final PersonMyDK activity;
	 @Override
	 public void onPageStarted(WebView view, String url, Bitmap favicon)  
     {  
         activity.loadingView.startLoading();
         super.onPageStarted(view, url, favicon); 
     }
	 @Override
	 public void onPageFinished(WebView view, String url)  
     {
		 // onReceivedError sets isLoaded, so a page that finishes after an error keeps the
		 // reconnect layout instead of showing content.
		 if(!activity.isLoaded)
		 {
			 if(activity.handler!=null)
			 {
				 activity.handler.postDelayed(new ShowContentRunnable(this),500);
			 }
		 }
		 super.onPageFinished(view, url);
     }
	 @Override
	 public void onReceivedError(WebView view,int errorCode,String description,String failingUrl)
     {
		 activity.isLoaded = true;
		 Logger.debug(PersonMyDK.TAG, "onReceivedError is run");
		 if(activity.handler!=null)
		 {
			 activity.handler.postDelayed(new ShowErrorRunnable(this),500);
		 }
     }
	PersonMyDKWebClient(PersonMyDK activity)
	{
		this.activity = activity;
	}
}
