package com.qualarel.didi.business.order;

import android.view.View;

class DemandInfoZoomOutClickListener implements View.OnClickListener {

  final Order_DiDiDemandInfo activity;

  DemandInfoZoomOutClickListener(Order_DiDiDemandInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Counterpart of DemandInfoZoomInClickListener; this one zooms the map out.
    activity.zoomOutMap();
  }

}
