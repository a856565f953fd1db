/*
 * Base activity for web pages: initWebView finds the progress bar and WebView, reads the start
 * address from getUrl, and either wires the back, forward and refresh buttons or hides the bottom
 * bar. Client objects given this activity are attached to the WebView. Page events pass through
 * protected hooks that subclasses can override. Progress updates drive the bar, and tel: and
 * smsto: links open system activities.
 */
package com.qualarel.didi.business.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

public abstract class BaseWebViewActivity extends  BaseActivity implements View.OnClickListener{

	private ProgressBar progressBar = null;
	public WebView webView = null;

    private Button goBackButton;
    private Button goForwardButton;
    private Button refreshButton;
	
	private boolean progressEnabled = true;
	protected boolean showBottomBar = false;
	/**
	 * Fallback page markup kept as a field.
	 */
	String notFoundHtml = "<html><body><h1>Page not found!</h1></body></html>";
	
	/**
	 * Start address captured once by initWebView and reused by the refresh button.
	 */
	private String url;




	/**
	 * Must be called after the layout holding these ids is set, and showBottomBar must already
	 * have its final value, because the buttons are looked up only when it is true.
	 */
	protected void initWebView() {		
		progressBar = (ProgressBar) findViewById(R.id.pb_webview_loadprogressbar);
		webView = (WebView) findViewById(R.id.wv_webview_load);		
		url=getUrl();
		if (showBottomBar) {
			 goBackButton = (Button) findView(R.id.go_back);
			 goForwardButton = (Button) findView(R.id.go_forward);
			 refreshButton = (Button) findView(R.id.refresh);
	        goBackButton.setOnClickListener(this);
	        goForwardButton.setOnClickListener(this);
	        refreshButton.setOnClickListener(this);
		} else {
			// Without the bar the button fields stay null, which is why onPageStarted checks
			// showBottomBar before touching them.
			findView(R.id.web_bottom_bar).setVisibility(View.GONE);
		}		
		Logger.info("BaseWebViewActivity", "call init()");
		bindWebViewClient();
		bindChromeClient();
	}
	
	@Override
	public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back: {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
            break;
            case R.id.go_forward: {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
            break;
            case R.id.refresh: {
            	// Refresh loads the start address saved in initWebView rather than the page
            	// currently shown, then calls reload.
            	webView.loadUrl(url);
                webView.reload();
            }
            break;

        }
	}

	private void bindWebViewClient() {
		if (webView != null) {
			// Both clients receive this activity, so WebView events can reach the hooks below.
			webView.setWebViewClient(new BaseWebViewClient(this));
		}
	}

	private void bindChromeClient() {
		if (webView != null) {
			webView.setWebChromeClient(new BaseWebChromeClient(this));
		}
	}	

	
	protected abstract String getUrl();

	protected void showProgress() {
		if(progressBar != null && progressEnabled){
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	protected void hideProgress() {
		if(progressBar != null && progressEnabled){
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * A bar already set to GONE stays hidden; only showProgress makes it visible again. For
	 * example, after hideProgress at 100, further updates only change the value until the next
	 * page start.
	 */
	protected void updateProgress(int process) {
		if(progressBar != null && progressEnabled){
			if (progressBar.getVisibility() != View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(process);
		}
	}

	/**
	 * Returns true when the link was handled here, so the WebView will not load it. For example,
	 * "tel:" followed by a number starts ACTION_CALL and returns true, while an http address
	 * returns false and loads normally.
	 */
	protected boolean shouldOverrideUrl(WebView view, String url){
		  boolean overrided = true;
		  if (url.startsWith("tel:")){
			  startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url)));
		  } else if (url.startsWith("smsto:")) {
			  startActivity(new Intent(Intent.ACTION_SENDTO,Uri.parse(url)));
		  } else{
			  overrided = false;
		  }
		  return overrided;
	}

	protected void onPageStarted(WebView view, String url, Bitmap favicon){
		showProgress();

		// Button state is read from the WebView history at page start: a button with nothing to go
		// back or forward to gets a gray image and stops taking clicks.
		if (showBottomBar) {
			if (webView.canGoBack()) {
				goBackButton.setBackgroundResource(R.drawable.selector_webview_back);
				goBackButton.setClickable(true);
			} else {
				goBackButton.setBackgroundResource(R.drawable.back_gray);
				goBackButton.setClickable(false);
			}

			if (webView.canGoForward()) {
				goForwardButton.setBackgroundResource(R.drawable.selector_webview_forward);
				goForwardButton.setClickable(true);
			} else {
				goForwardButton.setBackgroundResource(R.drawable.forward_gray);
				goForwardButton.setClickable(false);
			}
		}
	}

	protected void onPageFinished(WebView view, String url) {

	}

	protected boolean onJsAlert(WebView view, String url, String message,JsResult result){
		return false;
	}

	protected void onReceivedTitle(WebView view, String title){

	}

	protected void onProgressChanged(WebView view, int newProgress){
		// At 100 the bar first gets its final value and is then hidden; any lower value only
		// updates it.
		if(newProgress == 100){
			updateProgress(newProgress);
			hideProgress();
		}else{
			updateProgress(newProgress);
		}
	}
}
