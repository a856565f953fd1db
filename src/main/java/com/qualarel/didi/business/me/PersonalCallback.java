/*
 * Marker interface that extends JavascriptBridge without adding members of its own.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.webloader.JavascriptBridge;

public interface PersonalCallback extends JavascriptBridge {
}
