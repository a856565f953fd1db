package com.qualarel.didi.business.common.cityselection;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation callbacks to coordinate UI state after list animation.
 */
class ShowListAnimationListener implements Animation.AnimationListener {
    final ShowListRunnable showTask;

    ShowListAnimationListener(ShowListRunnable showTask) {
        this.showTask = showTask;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The side bar appears as the reveal animation begins.
        this.showTask.loadTask.activity.letterSideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Back becomes allowed here, once the reveal animation has ended.
        this.showTask.loadTask.activity.allowBack = true;
    }
}
