/*
 * Runs on the UI thread after a successful claim. It marks the demand's push status "2" and
 * returns result code 2 with the bean under "demandbean". It then sends a demand message and opens
 * chat with the demand's user.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;

import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.msg.DemandMessenger;

class AcceptDemandSuccessRunnable implements Runnable {

  AcceptDemandSuccessRunnable(AcceptDemandCallback parent) {
    this.parent = parent;
  }

  final AcceptDemandCallback parent;

  @Override
  public void run() {
    // This is set first, so the result intent, the message and the chat all use the bean that
    // already holds "2".
    parent.parent.activity.demandInfo.setPushStatus("2");
    Intent intent = new Intent();
    intent.putExtra("demandbean", parent.parent.activity.demandInfo);
    parent.parent.activity.setResult(2, intent);

    DemandMessenger.sendDemandMessage(parent.parent.activity.demandInfo,
        parent.parent.activity);
    NavigationUtil.startChatWithSeller(parent.parent.activity,
        parent.parent.activity.demandInfo.getUserId(),
        parent.parent.activity.demandInfo.getPhoto(),
        parent.parent.activity.demandInfo.getNickname());
  }

}
