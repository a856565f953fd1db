/*
 * Marker interface that adds no members to JavascriptBridge.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.webloader.JavascriptBridge;

public interface PersonMyListener extends JavascriptBridge
{
}
