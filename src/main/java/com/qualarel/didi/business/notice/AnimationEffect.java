package com.qualarel.didi.business.notice;

import android.view.View;

import com.b.c.a_2;

public abstract class AnimationEffect {

    /**
     * Default of 700 ms, used unless setDuration is called before play.
     */
    protected long duration = 700L;
    private com.b.a.c animator = new com.b.a.c();

    /**
     * The pivot is set before the animations are added, then all of them start.
     */
    public void play(View view) {
        centerPivot(view);
        applyAnimation(view);
        animator.a();
    }

    abstract protected void applyAnimation(View view);

    public void centerPivot(View view) {
        // A 200x100 px view gives 100 and 50; both are 0 before the view is measured.
        a_2.a(view, view.getMeasuredWidth() / 2f);
        a_2.b(view, view.getMeasuredHeight() / 2f);
    }

    public com.b.a.c getAnimator() {
        return animator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
