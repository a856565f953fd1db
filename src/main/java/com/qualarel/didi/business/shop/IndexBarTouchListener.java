/*
 * Maps touches on the vertical letter index bar to a letter and shows that letter's overlay while
 * the finger is down or moving. It hides the overlay when the finger lifts or leaves the bar.
 */
package com.qualarel.didi.business.shop;

import android.view.MotionEvent;
import android.view.View;

import com.qualarel.didi.business.R;

class IndexBarTouchListener implements View.OnTouchListener {
    final ShopCarObjectSelectType activity;

    IndexBarTouchListener(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each letter gets an equal slice of the bar. For example, a 520 px bar with 26 letters
        // gives 20 px per slice.
        int height = v.getHeight() / activity.letterCount;
        // The touch position is kept on the activity so that PopupWindowShowRunnable can place the
        // overlay next to the finger.
        activity.lastTouchX = v.getLeft();
        activity.lastTouchY = (int) event.getY();
        // Java integer division truncates toward zero. With 20 px slices, y = 65 gives 3, and y =
        // -5 gives 0, so only y of -20 or less falls below the range.
        int pointPosition = activity.lastTouchY / height;

        // A touch outside the bar clears its background and posts hideTask once, after removing
        // any pending post.
        if (pointPosition < 0 || pointPosition > activity.letterCount - 1) {
            activity.indexLayout.setBackgroundResource(android.R.color.transparent);
            activity.mainHandler.removeCallbacks(activity.hideTask);
            activity.mainHandler.post(activity.hideTask);
            return true;
        }

        // DOWN and MOVE do the same thing, so dragging along the bar updates the overlay letter
        // continuously.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                String letter = ShopCarObjectSelectType.ALPHABET[pointPosition];
                activity.updateOverlay(letter);
                break;
            case MotionEvent.ACTION_MOVE:
                letter = ShopCarObjectSelectType.ALPHABET[pointPosition];
                activity.updateOverlay(letter);
                break;
            case MotionEvent.ACTION_UP:
                activity.indexLayout.setBackground(activity.getResources().getDrawable(R.drawable.paixu_bg));
                activity.mainHandler.removeCallbacks(activity.hideTask);
                activity.mainHandler.post(activity.hideTask);
                break;
        }
        // Returning true for every event keeps the touch stream coming to this bar after
        // ACTION_DOWN.
        return true;
    }
}
