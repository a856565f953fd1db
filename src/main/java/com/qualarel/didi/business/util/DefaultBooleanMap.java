/*
 * Default boolean preference values keyed by name; use_wifi_in is set to true.
 */
package com.qualarel.didi.business.util;

import java.util.HashMap;

class DefaultBooleanMap extends HashMap<String, Object> {
    DefaultBooleanMap() {
        this.put("use_wifi_in", Boolean.valueOf(true));
    }
}
