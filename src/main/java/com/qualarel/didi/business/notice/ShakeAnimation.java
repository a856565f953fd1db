/*
 * Shakes a view sideways by animating translationX through the listed keyframe values, spread
 * evenly over duration.
 */
package com.qualarel.didi.business.notice;

import android.view.View;

public class ShakeAnimation extends AnimationEffect {

    @Override
    protected void applyAnimation(View view) {
        com.nineoldandroids.animation.AnimatorSet anims=getAnimator();
        anims.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationX", 0,0.1f,-25,0.26f,25,0.42f,-25,0.58f,25,0.74f,-25,0.9f,1,0).setDuration(duration));
    }

}
