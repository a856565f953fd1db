package com.qualarel.didi.business.order;

import android.view.View;

class CallClickListener implements View.OnClickListener {

  final Order_DiDiDemandInfo activity;

  CallClickListener(Order_DiDiDemandInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Counterpart of ContactClickListener; this one pauses the map.
    activity.pauseMap();
  }

}
