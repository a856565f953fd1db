/*
 * Decides what follows the end of the shake animation. Nothing happens once the user has backed
 * out; when offline a network-error toast is shown and the shake is reset; otherwise a shake
 * request is sent.
 */
package com.qualarel.didi.business.work;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class ShakeAnimationEndListener implements AnimationListener {
    final  BusinessShakeOrderActivity activity;

    ShakeAnimationEndListener(BusinessShakeOrderActivity activity){
        this.activity = activity;

    }
    @Override
    public void onAnimationStart(Animation arg0) {

    }
    @Override
    public void onAnimationRepeat(Animation arg0) {

    }
    @Override
    public void onAnimationEnd(Animation arg0) {
        // backPressed keeps a request from starting after the screen is being left.
        if(activity.backPressed){
            return;
        }
        boolean enable=BusinessApplication.getInstance().isNetworkAvailable();
        // The offline case resets the shake right away, because no request will be sent.
        if(!enable){
            LoadingToast.showLoadingToast(activity, ""+activity.getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
            activity.resetShake();

        }else{
            activity.requestShake(11);
        }
    }
}
