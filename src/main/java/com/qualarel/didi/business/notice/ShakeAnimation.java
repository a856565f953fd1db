package com.qualarel.didi.business.notice;

import android.view.View;

public class ShakeAnimation extends AnimationEffect {

    @Override
    protected void applyAnimation(View view) {
        com.b.a.c anims=getAnimator();
        // The whole sequence runs over duration, 700 ms unless changed.
        anims.a(com.b.a.j.a(view, "translationX", 0,0.1f,-25,0.26f,25,0.42f,-25,0.58f,25,0.74f,-25,0.9f,1,0).a(duration));
    }

}
