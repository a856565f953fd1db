/*
 * Handles the submit button. With no network it shows the network error toast and returns.
 * Otherwise it calls the loader's deleteDemand for the current demand and reports back through
 * SubmitDemandCallback.
 */
package com.qualarel.didi.business.order;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.mellalix.xmpp.core.helper.XmppNetworkHelper;

class SubmitDemandClickListener implements View.OnClickListener {

  final Order_DiDiDemandInfo activity;

  SubmitDemandClickListener(Order_DiDiDemandInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!XmppNetworkHelper.isConnectingToInternet(activity
        .getApplicationContext())) {
      LoadingToast.showLoadingToast(activity, ""
          + activity.getResources().getString(R.string.network_error),
          Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
      return;
    }
    activity.demandLoader.deleteDemand(activity, activity.demandInfo,
        new SubmitDemandCallback(this));
  }

}
