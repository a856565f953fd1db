package com.qualarel.didi.business.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.qualarel.didi.business.debug.Logger;

/**
 * ListView that never scrolls. Move events are dropped, and a row gets the up event only when the
 * finger lifts over the same row it touched down on.
 */
public class ScrollDisabledListView extends ListView {
    private int downPosition;
    float scrollOffset = 0;

    private boolean clickPending = false;

    public ScrollDisabledListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        Logger.debug("action", "curr view onTouchEvent method called");
        Logger.debug("action", "curr view onTouchEvent action==" + ev.getAction());
        // Always false, so the list's own touch handling never acts. Only child views can respond
        // to the events passed on below.
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = true;
        int action = ev.getActionMasked();
        // getActionMasked() already strips the pointer bits, so this mask leaves the value
        // unchanged.
        action &= MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {

            // A new gesture starts: remember the touched row and clear the
            // 'click pending' flag.
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            clickPending = false;

            // Dispatch down-events appropriately.
            handled = super.dispatchTouchEvent(ev);
        } else if (action == MotionEvent.ACTION_MOVE) {

            clickPending = false;
            // Move events are swallowed so the list does not scroll.
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // CANCEL is treated like UP, except that it is always dispatched. Off any row,
            // pointToPosition gives INVALID_POSITION, so a
            // down and an up both off rows still count as the same position.
            int upPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (upPosition == downPosition) {
                clickPending = true;
                handled = super.dispatchTouchEvent(ev);
            } else {
                // User moved his finger out of the start position. Don't
                // dispatch the up event as it might perform a 'click'.
                clickPending = false;
                if (action == MotionEvent.ACTION_CANCEL) {
                    handled = super.dispatchTouchEvent(ev);
                }
            }
        } else {
            // Anything that isn't a down, move, up or cancel event will be sent.
            handled = super.dispatchTouchEvent(ev);
        }

        // Dropped events leave handled true, so the parent treats them as consumed.
        return handled;
    }
}
