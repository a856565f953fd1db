package com.qualarel.didi.business.notice;

import android.view.View;

public class ZoomOutAnimation extends AnimationEffect {

    @Override
    protected void applyAnimation(View view) {
        // Alpha runs 1.5x the duration, so 700 ms gives 1050 ms.
        getAnimator().a(
                com.b.a.j.a(view, "scaleX", 1f, 1.5f, 2f).a(duration),
                com.b.a.j.a(view, "scaleY", 1f, 1.5f, 2f).a(duration),
                com.b.a.j.a(view, "alpha", 1f, 0f).a(duration*3/2));
    }

}
