package com.qualarel.didi.business.work;

import com.qualarel.didi.business.work.ShakeDetector.ShakeListener;

class ShakeAnimationCallback implements ShakeListener{
    final BusinessShakeOrderActivity activity;

    ShakeAnimationCallback(BusinessShakeOrderActivity activity){
        this.activity = activity;

    }
    @Override
    public void onShake() {
        if(activity.shakeOrderView != null  && activity.shakeOrderView.isShowing()){
            activity.shakeOrderView.dismiss();
        }
        activity.shakeImage.setEnabled(false);
        activity.shakeImage.startAnimation(activity.shakeAnim);
        // Runs the same steps as a tap, and also unregisters shakeManager so that detection pauses for
        // this round.
        activity.shakeManager.unregister();
        activity.vibrate();
        activity.playSound(11);
        activity.soundPlayer.start();
    }
};
