/*
 * Drives the loading state held in BDMapFragment's static fields. what 0 dismisses and clears
 * loadingDialog if it is showing, then hides loadingView with its animation stopped. what 1 loads
 * the animation, hides poiListView, shows loadingView spinning and posts a delayed what 0 to
 * BDMapFragment.handler. Other values do nothing.
 */
package com.qualarel.didi.business.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;

class LoadingHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if ((BDMapFragment.loadingDialog != null) && BDMapFragment.loadingDialog.isShowing()) {
                    BDMapFragment.loadingDialog.dismiss();
                    // Setting the field to null makes later what 0 messages skip the dismiss,
                    // since the check needs a non-null dialog.
                    BDMapFragment.loadingDialog = null;
                }
                if (BDMapFragment.loadingView != null) {
                    BDMapFragment.loadingView.clearAnimation();
                    BDMapFragment.loadingView.setVisibility(View.GONE);
                }
                return;
            case 1:
                // The animation is loaded again on every what 1 and kept in
                // BDMapFragment.loadingAnimation.
                BDMapFragment.loadingAnimation = AnimationUtils.loadAnimation(BusinessApplication.getInstance(), R.anim.dialog_loading_animation);
                BDMapFragment.poiListView.setVisibility(View.GONE);
                BDMapFragment.loadingView.setVisibility(View.VISIBLE);
                BDMapFragment.loadingView.startAnimation(BDMapFragment.loadingAnimation);
                if ((BDMapFragment.loadingView == null) || (BDMapFragment.loadingView.getVisibility() != View.VISIBLE)) {
                    return;
                }
                // hide the loading view again after 30 seconds
                BDMapFragment.handler.sendEmptyMessageDelayed(0, 30000);
            default:
        }
    }
}
