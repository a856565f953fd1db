/*
 * Names the four home tabs and maps a tab name to one of them.
 */
package com.qualarel.didi.business.tabhome;

public enum TabTarget {
    WORK,
    ORDER,
    SHOP,
    ME;

    /**
     * Matching ignores case, so "Order" gives ORDER. A null or unknown name falls back to WORK.
     */
    public static TabTarget fromString(String s) {
        if (s != null) {
            for (TabTarget t : TabTarget.values()) {
                if (t.toString().toLowerCase().equals(s.toLowerCase())) {
                    return t;
                }
            }
        }
        return WORK;
    }
}
