package com.qualarel.didi.business.order;

import android.view.View;

class ContactClickListener implements View.OnClickListener {

  final Order_DiDiDemandInfo activity;

  ContactClickListener(Order_DiDiDemandInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Counterpart of CallClickListener; this one resumes the map.
    activity.resumeMap();
  }

}
