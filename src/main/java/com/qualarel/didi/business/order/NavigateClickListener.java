/*
 * Centres the map on the demand's coordinates when the navigate control is tapped.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {

  final Order_DiDiDemandInfo activity;

  NavigateClickListener(Order_DiDiDemandInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Both coordinates must be non-null and non-empty before parsing; if either is missing, the
    // tap does nothing.
    if (activity.demandInfo != null
        && activity.demandInfo.getLatitude() != null
        && !"".equals(activity.demandInfo.getLatitude())
        && activity.demandInfo.getLongitude() != null
        && !"".equals(activity.demandInfo.getLongitude())) {
      activity.moveMapTo(
          Double.parseDouble(activity.demandInfo
              .getLatitude()),
          Double.parseDouble(activity.demandInfo
              .getLongitude()));
    }
  }

}
