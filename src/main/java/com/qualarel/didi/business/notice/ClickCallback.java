/*
 * Single-method callback that receives an untyped parameter from a dialog click.
 */
package com.qualarel.didi.business.notice;

public interface ClickCallback {
    public void onCallback(Object param);
}
