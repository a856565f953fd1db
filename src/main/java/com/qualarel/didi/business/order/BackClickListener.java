/*
 * Sends a back button click to the activity's own back handling, so both paths behave alike.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final Order_DiDiDemandInfo activity;

  BackClickListener(Order_DiDiDemandInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }

}
