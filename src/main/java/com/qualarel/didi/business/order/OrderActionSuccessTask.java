/*
 * Runs on the UI thread after a successful loadShopAuth call and applies the status it returned.
 * It rewrites the order's push status according to its sid and hands the changed order to
 * Order_DemandList.updateDemand. It then sends a demand message and, when the result is "3", opens
 * a follow-up screen. The adapter's context must be an Order_DemandList activity.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;
import android.content.Intent;

import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.msg.DemandMessenger;

class OrderActionSuccessTask implements Runnable {
	final OrderActionCallback parent;
	private final String result;
	private final DemandBean order;

	OrderActionSuccessTask(OrderActionCallback parent,DemandBean order,  String result) {
		this.parent = parent;
		this.order = order;
		this.result = result;
	}
	@Override
	public void run() {
	if ("38".equals(order.getSid()) || "40".equals(order.getSid())) {
			// A null or empty result keeps the current alternate demand status.
			if (result != null && !"".equals(result)) {
				order.setDemandStatusAlt(result);
			}
			order.setPushStatus("4");
		} else {
			String sid = order.getSid();
			if ("4".equals(sid) || "5".equals(sid) || "6".equals(sid)) {
				order.setPushStatus("5");
			}
			order.setPushStatus("2");
		}
		
		((Order_DemandList)parent.parent.owner.context).updateDemand(order);
		
		DemandMessenger.sendDemandMessage(order,parent.parent.owner.context);
		
		if ("3".equals(result)) {
			// Sid 38 or 40 opens OrderStudyCarInfo for a result, passing did and sid extras; any
			// other sid opens a chat with the order's user.
			if ("38".equals(order.getSid()) || "40".equals(order.getSid())) {
				Intent intent = new Intent();
				intent.setClass(parent.parent.owner.context,OrderStudyCarInfo.class);
				intent.putExtra("did", order.getDid());
				intent.putExtra("sid", order.getSid());
				Activity activity = (Activity) parent.parent.owner.context;
				activity.startActivityForResult(intent, 0);
			} else {
				 
				 NavigationUtil.startChatWithSeller(parent.parent.owner.context, order.getUserId(), order.getPhoto(), order.getNickname());
			}
		}
	}	

}
