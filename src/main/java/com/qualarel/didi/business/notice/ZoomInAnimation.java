/*
 * Zooms a view in from double size to normal while fading it in; with the default 700 ms, scaling
 * takes 700 ms and the fade 1050 ms.
 */
package com.qualarel.didi.business.notice;

import android.view.View;

public class ZoomInAnimation extends AnimationEffect{

    @Override
    protected void applyAnimation(View view) {
        getAnimator().playTogether(
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "scaleX", 2f, 1.5f, 1f).setDuration(duration),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "scaleY", 2f, 1.5f, 1f).setDuration(duration),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration*3/2));
    }

}
