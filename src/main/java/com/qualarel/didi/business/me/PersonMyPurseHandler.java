/*
 * Receives the purse "data" JSONObject sent by PersonMyPurseCallback. It stores the recharge, mt,
 * balance and needknow strings on the activity and writes them into the four labels.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

import com.qualarel.didi.business.util.SafeJsonReader;

class PersonMyPurseHandler extends Handler
{
	final PersonMyPurse activity;
	PersonMyPurseHandler(PersonMyPurse activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		JSONObject json = (JSONObject)msg.obj;
		try
		{
			// The layout is made visible before parsing, so it shows even if a later step throws.
			activity.globalLayout.setVisibility(View.VISIBLE);
			SafeJsonReader reader = new SafeJsonReader(json);
			// rechargeAmount is later passed to PersonMyDK and mtAmount to the exchange dialog.
			// Any exception stops the remaining assignments and is only printed.
			activity.rechargeAmount = reader.getString("recharge");
			activity.mtAmount = reader.getString("mt");
			activity.balanceAmount = reader.getString("balance");
			activity.needKnowAmount = reader.getString("needknow");
			activity.balanceText.setText("零钱（￥"+activity.balanceAmount+"）");
			activity.ddbText.setText("嘀卡（￥"+activity.rechargeAmount+"）");
			activity.mtText.setText("马蹄（"+activity.mtAmount+"MT）");
			activity.needKnowText.setText(activity.needKnowAmount);
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
