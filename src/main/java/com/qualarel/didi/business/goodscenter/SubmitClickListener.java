package com.qualarel.didi.business.goodscenter;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;

/** 申请代理按钮：自主定价时弹出改价，统一定价时直接提交 */
class SubmitClickListener implements View.OnClickListener {
	final GoodsAgent agent;
	SubmitClickListener(GoodsAgent owner) { this.agent = owner; }

	@Override
	public void onClick(View v) {
		Logger.debug("GoodsAgent", agent.agentName + ">" + agent.agentPhone);
		// agentName is isAgent, agentPhone is agentStatus and agentAddress is isPricing. With
		// isAgent "0" and status "", "2" or "3", isPricing "1" opens the price dialog and "0"
		// submits directly.
		if ("0".equals(agent.agentName) && "".equals(agent.agentPhone) && "1".equals(agent.agentAddress) && agent.editable) {
			// Clearing editable first makes repeated taps do nothing until a failure handler
			// restores it.
			agent.editable = false;
			agent.showModifyPriceDialog();
		} else if ("0".equals(agent.agentName) && "2".equals(agent.agentPhone) && "1".equals(agent.agentAddress) && agent.editable) {
			agent.editable = false;
			agent.showModifyPriceDialog();
		} else if ("0".equals(agent.agentName) && "3".equals(agent.agentPhone) && "1".equals(agent.agentAddress) && agent.editable) {
			agent.editable = false;
			agent.showModifyPriceDialog();
		} else if ("0".equals(agent.agentName) && "".equals(agent.agentPhone) && "0".equals(agent.agentAddress) && agent.editable) {
			agent.editable = false;
			Intent intent = new Intent();
			intent.putExtra("goodsidorcomboid", agent.goodsId);
			intent.putExtra("sell_price", agent.agentCity);
			agent.submitModifyPrice(intent);
		} else if ("0".equals(agent.agentName) && "2".equals(agent.agentPhone) && "0".equals(agent.agentAddress) && agent.editable) {
			agent.editable = false;
			Intent intent = new Intent();
			intent.putExtra("goodsidorcomboid", agent.goodsId);
			intent.putExtra("sell_price", agent.agentCity);
			agent.submitModifyPrice(intent);
		} else if ("0".equals(agent.agentName) && "3".equals(agent.agentPhone) && "0".equals(agent.agentAddress) && agent.editable) {
			agent.editable = false;
			Intent intent = new Intent();
			intent.putExtra("goodsidorcomboid", agent.goodsId);
			intent.putExtra("sell_price", agent.agentCity);
			agent.submitModifyPrice(intent);
		}
	}

}
