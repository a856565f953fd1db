/*
 * Plays the out animation on the selector, then after 400 ms posts HideListRunnable on the
 * activity's handler to show the city list views again.
 */
package com.qualarel.didi.business.common.cityselection;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.qualarel.didi.business.R;

/**
 * Close button; animates the selector out, then shows the city list again.
 */
class ListHideClickListener implements View.OnClickListener {
    final CitySelectList activity;

    ListHideClickListener(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectorLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.list_out));
        // The delay gives the out animation time to run before the hidden views return.
        this.activity.handler.postDelayed(new HideListRunnable(this), 400);
    }
}
