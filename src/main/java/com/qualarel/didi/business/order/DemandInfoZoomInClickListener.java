package com.qualarel.didi.business.order;

import android.view.View;

class DemandInfoZoomInClickListener implements View.OnClickListener {

  final Order_DiDiDemandInfo activity;

  DemandInfoZoomInClickListener(Order_DiDiDemandInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Counterpart of DemandInfoZoomOutClickListener; this one zooms the map in.
    activity.zoomInMap();
  }

}
