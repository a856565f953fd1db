/*
 * Default string preference values; guide_chat_consult defaults to "0".
 */
package com.qualarel.didi.business.util;

import java.util.HashMap;

class DefaultStringMap extends HashMap<String, Object> {
    DefaultStringMap() {
        this.put("guide_chat_consult", "0");
    }
}
