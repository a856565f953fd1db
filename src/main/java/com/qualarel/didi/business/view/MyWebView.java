/*
 * A WebView that turns on JavaScript and DOM storage and hides its scrollbars in both
 * constructors. It also makes the back key step back through its page history.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSettings();
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	/**
	 * 初始化webview的一些常用设置
	 */
	private void initSettings() {
		// 支持js代码执行
		getSettings().setJavaScriptEnabled(true);
		// 支持DOM存储机制
		getSettings().setDomStorageEnabled(true);
		// 滚动条覆盖在内容区域外侧
		setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// 设置水平滚动限制
		setHorizontalScrollBarEnabled(false);// true表示滚动条显示，默认就是显示的
		// 设置垂直滚动限制
		setVerticalScrollBarEnabled(false);// false表示滚动条不显示
		// Lets scripts open new windows through window.open without a user gesture.
		getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	}

	// 重写手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while there is history. When there is none, the key falls
		// through to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
