/*
 * Starts a shake round from a tap. It closes any open order popup, then plays the shake animation,
 * vibration and sound.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

import com.qualarel.didi.business.debug.Logger;

class ShakeClickListener implements OnClickListener{
    final BusinessShakeOrderActivity activity;

    ShakeClickListener(BusinessShakeOrderActivity activity){
        this.activity = activity;

    }
    @Override
    public void onClick(View arg0) {
        if(activity.shakeOrderView != null){
            Logger.info("devv", "bottomPopupWindow.isShowing()=" + activity.shakeOrderView.isShowing());
            if(activity.shakeOrderView.isShowing()){
                activity.shakeOrderView.dismiss();
            }
        }
        // Disabling the image blocks a second tap while the animation runs.
        activity.shakeImage.setEnabled(false);
        activity.shakeImage.startAnimation(activity.shakeAnim);
        activity.vibrate();
        activity.playSound(11);
        activity.soundPlayer.start();

    }
}
