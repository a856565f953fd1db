package com.qualarel.didi.business.webloader;

/**
 * 注入WebView供js调用的接口对象
 */
public interface JavascriptBridge {
}
