/*
 * Opens the detail screen for a tapped demand row. A sid of "38" or "40" opens OrderStudyCarInfo
 * with the did and that sid. Any other sid opens Order_DiDiDemandInfo with the did and the service
 * name. Every branch starts the screen for a result with request code 0.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.debug.Logger;

class DemandItemClickListener implements AdapterView.OnItemClickListener {

  private final Order_DemandList demandList;

  DemandItemClickListener(Order_DemandList demandList) {
    this.demandList = demandList;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // 位置0不跳转，数据下标为 position - 1
    if (position != 0) {
      Logger.debug("Order_DemandList", "点击" + position + "sid:"
          + demandList.demandList.get(position - 1).getSid());
      Intent intent = new Intent();
      // equals is called on the literal, so a null sid does not throw and falls through to the
      // general detail screen.
      if ("38".equals(demandList.demandList.get(position - 1).getSid())) {
        intent.setClass(demandList, OrderStudyCarInfo.class);
        intent.putExtra("did", demandList.demandList.get(position - 1)
            .getDid());
        intent.putExtra("sid", "38");
        demandList.startActivityForResult(intent, 0);
      } else if ("40".equals(demandList.demandList.get(position - 1).getSid())) {
        intent.setClass(demandList, OrderStudyCarInfo.class);
        intent.putExtra("did", demandList.demandList.get(position - 1)
            .getDid());
        intent.putExtra("sid", "40");
        demandList.startActivityForResult(intent, 0);
      } else {
        intent.setClass(demandList, Order_DiDiDemandInfo.class);
        intent.putExtra("did", demandList.demandList.get(position - 1)
            .getDid());
        intent.putExtra("service_name", demandList.demandList.get(
            position - 1).getServiceName());
        demandList.startActivityForResult(intent, 0);
      }
    }
  }

}
