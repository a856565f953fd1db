package com.qualarel.didi.business.work;

import com.qualarel.didi.business.work.ShakeDetector.ShakeListener;

class ShakeAnimationCallback implements ShakeListener{
    final BusinessShakeOrderActivity activity;

    ShakeAnimationCallback(BusinessShakeOrderActivity activity){
        this.activity = activity;

    }
    @Override
    public void onAnimationFinished() {
        if(activity.shakeOrderView != null  && activity.shakeOrderView.isShowing()){
            activity.shakeOrderView.dismiss();
        }
        activity.shakeImage.setEnabled(false);
        activity.shakeImage.startAnimation(activity.shakeAnim);
        // Runs the same steps as a tap, and also stops shakeManager so that detection pauses for
        // this round.
        activity.shakeManager.stop();
        activity.vibrate();
        activity.playSound(11);
        activity.soundPlayer.start();
    }
};
