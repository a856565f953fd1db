package com.qualarel.didi.business.common.cityselection;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener for animation completion; enables back navigation.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final CitySelectListNew.LoadCitiesTask task;

    AnimationEndListener(CitySelectListNew.LoadCitiesTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The letter index appears as the reveal animation begins.
        this.task.activity.letterIndexView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Back becomes allowed here, once the reveal animation has ended.
        this.task.activity.allowBack = true;
    }
}
