/*
 * Base for view animations: play centers the pivot on the view, lets the subclass add animators
 * built with duration to the shared AnimatorSet, then starts that set.
 */
package com.qualarel.didi.business.notice;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public abstract class AnimationEffect {

    protected long duration = 700L;
    private com.nineoldandroids.animation.AnimatorSet animator = new com.nineoldandroids.animation.AnimatorSet();

    public void play(View view) {
        centerPivot(view);
        applyAnimation(view);
        animator.start();
    }

    abstract protected void applyAnimation(View view);

    public void centerPivot(View view) {
        // A 200-pixel-wide view gets pivot x 100; before measurement both sizes are 0, which puts
        // the pivot at the top-left.
        ViewHelper.setPivotX(view, view.getMeasuredWidth() / 2f);
        ViewHelper.setPivotY(view, view.getMeasuredHeight() / 2f);
    }

    public com.nineoldandroids.animation.AnimatorSet getAnimator() {
        return animator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
