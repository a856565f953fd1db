/*
 * Ties the welcome startup task to the welcome animation. The task is created and started when the
 * animation begins, cancelled if it is still live when the animation ends, and the splash is then
 * shown. Both callbacks share the welcome's startupTask field.
 */
package com.qualarel.didi.business.tabhome;

import android.view.animation.Animation;

import com.qualarel.didi.business.debug.Logger;

class WelcomeAnimationListener implements Animation.AnimationListener {

    /** ******************** 常量 ********************* **/

    private final Welcome welcome;

    /** ******************** 初始化 ********************* **/

    WelcomeAnimationListener(Welcome welcome) {
        this.welcome = welcome;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void onAnimationStart(Animation animation) {
        Logger.debug("Welcome", "onAnimationStart is run");
        welcome.startupTask = welcome.new StartupInfoTask();
        // A new task is built on every start, and execute receives a single empty-string argument.
        welcome.startupTask.execute(new String[] { "" });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.debug("Welcome", "onAnimationEnd is run");
        // The null check covers an end callback that arrives without a start having created the
        // task.
        if (welcome.startupTask != null && !welcome.startupTask.isCancelled()) {
            Logger.debug("Welcome", "imgAsyncTask is canceled");
            welcome.startupTask.cancel(true);
        }

        welcome.showSplash();
    }
}
