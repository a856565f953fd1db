package com.qualarel.didi.business.common.cityselection;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.TitleBarUtil;

/**
 * Runs after data loads to reveal lists with animation.
 */
class ShowListRunnable implements Runnable {
    final LoadCityDataRunnable loadTask;

    ShowListRunnable(LoadCityDataRunnable task) {
        this.loadTask = task;
    }

    @Override
    public void run() {
        // setAnimation attaches without starting, so the animation plays when the container is
        // next drawn. Its listener shows the letter bar and enables back.
        Animation animation = AnimationUtils.loadAnimation(this.loadTask.activity, R.anim.activity_in);
        animation.setAnimationListener(new ShowListAnimationListener(this));
        this.loadTask.activity.cityListContainer.setAnimation(animation);
        this.loadTask.activity.setCityAdapter(this.loadTask.activity.cityDisplayList);
        this.loadTask.activity.setStateAdapter(this.loadTask.activity.countryDisplayList);
        // The selector and the title bar's right side appear only after both adapters are set.
        this.loadTask.activity.selectorLayout.setVisibility(View.VISIBLE);
        TitleBarUtil.getRightLayout(this.loadTask.activity).setVisibility(View.VISIBLE);
    }
}
