/*
 * Registers a JavascriptBridge on a WebView under a JavaScript name, using JavaScriptInterface
 * when the name is null. A null webview is ignored.
 */
package com.qualarel.didi.business.webloader;

import android.webkit.WebView;

public class WebViewHelper {
	public static void addJsBridge(WebView webview, JavascriptBridge bridge,
			String jsName) {
		if (webview != null) {
			webview.addJavascriptInterface(bridge, jsName == null ? "JavaScriptInterface"
					: jsName);
		}
	}
	public static void addJsBridge(WebView webview, JavascriptBridge bridge) {
		addJsBridge(webview,bridge,null);
	}
}
