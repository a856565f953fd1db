/*
 * Default integer preference values; this map starts with no entries.
 */
package com.qualarel.didi.business.util;

import java.util.HashMap;

class DefaultIntMap extends HashMap<String, Object> {
    DefaultIntMap() {
    }
}
