/*
 * Item-click form of the same 1000 ms filter. One timestamp covers every row, so tapping a
 * different row within a second of the last forwarded tap is also dropped. The first tap always
 * passes, because lastClickTime starts at 0.
 */
package com.qualarel.didi.business.common;

import android.view.View;
import android.widget.AdapterView;

/**
 * <p>
 * 列表条目防抖动点击事件
 * </p>
 */
public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            onSafeItemClick(parent, view, position, id);
        }
    }

    public abstract void onSafeItemClick(AdapterView<?> parent, View view, int position, long id);
}
