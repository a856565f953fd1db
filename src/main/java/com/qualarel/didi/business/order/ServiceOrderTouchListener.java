/*
 * Returns true for every touch on the fragment's root view, consuming the event so that view
 * handles it no further.
 */
package com.qualarel.didi.business.order;

import android.view.MotionEvent;
import android.view.View;

/**
 * 服务订单 触摸监听，拦截所有触摸事件
 */
class ServiceOrderTouchListener implements View.OnTouchListener {

    final ServiceOrderFragment fragment;

    ServiceOrderTouchListener(ServiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
