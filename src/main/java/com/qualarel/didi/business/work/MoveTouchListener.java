/*
 * Touch listener that consumes every ACTION_MOVE event on its view by returning true. Down, up and
 * all other actions return false and so go on to the view's normal handling.
 */
package com.qualarel.didi.business.work;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截移动事件
 */
class MoveTouchListener implements View.OnTouchListener
{
    final BusinessActivity activity;

    MoveTouchListener(BusinessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            return true;
        }
        return false;
    }
}
