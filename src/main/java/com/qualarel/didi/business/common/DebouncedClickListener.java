/*
 * Forwards a click to onSafeClick only if more than 1000 ms passed since the last forwarded click;
 * clicks at 0, 600 and 1200 ms forward the first and third.
 */
package com.qualarel.didi.business.common;

import android.view.View;

/**
 * <p>
 * 防手抖点击事件
 * </p>
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View view);
}
