/*
 * Mirror of ZoomInAnimation: grows a view from normal to double size while fading it out, the fade
 * lasting 1.5 times duration, for example 750 ms for 500.
 */
package com.qualarel.didi.business.notice;

import android.view.View;

public class ZoomOutAnimation extends AnimationEffect {

    @Override
    protected void applyAnimation(View view) {
        getAnimator().playTogether(
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f, 2f).setDuration(duration),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f, 2f).setDuration(duration),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(duration*3/2));
    }

}
