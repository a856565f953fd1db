/*
 * Drives a CommonWebViewServer's loading, page and reconnect views from WebView callbacks. A page
 * start shows the loading animation and arms a 30-second timeout. A finished load stops that timer
 * and, unless an error was seen, shows the page after 500 ms; an error shows the reconnect layout
 * after 500 ms. The loaded flag, timer and timerTask live in the server, and RetryClickListener
 * resets loaded.
 */
package com.qualarel.didi.business.common;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualarel.didi.business.debug.Logger;

import java.util.Timer;

/**
 * Class : webView打开网页处理 
 */
class ServerWebViewClient extends WebViewClient {
	
	final CommonWebViewServer server;
	
	ServerWebViewClient(CommonWebViewServer server) {
		this.server = server;
	}
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        //显示loading视图
        server.loadingView.startLoading();
        
        // 页面加载超时检查
        if (server.timer != null) {
        	server.timer.cancel();
        }
        // Any earlier timer and task are cancelled before new ones are made, so only one timeout
        // is pending per page load.
        server.timer = new Timer();
        if (server.timerTask != null) {
        	server.timerTask.cancel();
        }
        server.timerTask = server.new PageTimeoutTask();
        server.timer.schedule(server.timerTask, 30000L); // 超时无响应时在加载定时任务中处理
            
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    	// onReceivedError sets loaded, so a failed page is not revealed; with no handler, neither
    	// runnable runs and the loading view stays on.
    	if (!server.loaded && server.handler != null) {
        	server.handler.postDelayed(new ShowPageRunnable(this), 500);
        }
        
        // 取消定时器
        server.timer.cancel();
        server.timer.purge(); // 清除定时器中已被取消的任务
        
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Setting this keeps a later onPageFinished for the same load from posting
        // ShowPageRunnable over the error view.
        server.loaded = true;
    	Logger.debug(server.logTag, "onReceivedError is run");
        if (server.handler != null) {
	    	server.handler.postDelayed(new ShowErrorRunnable(this), 500);
        }
    }
}
