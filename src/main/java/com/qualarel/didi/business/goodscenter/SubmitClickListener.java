/*
 * Handles the apply tap using the fields that AgentDetailsUpdater copied onto GoodsAgent. It acts
 * only when isAgent is "0", agentStatus is "", "2" or "3", isPricing is "0" or "1", and editable
 * is true. Any other combination, such as isAgent "1" or status "0", does nothing.
 */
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
		Logger.debug("GoodsAgent", agent.isAgent + ">" + agent.agentStatus);
		// With isAgent "0" and status "", "2" or "3", isPricing "1" opens the price dialog and "0"
		// submits directly.
		if ("0".equals(agent.isAgent) && "".equals(agent.agentStatus) && "1".equals(agent.isPricing) && agent.editable) {
			// editable is cleared before the dialog or submit, so further taps are ignored until
			// something sets it true again; FailureNotifier does so after a failure.
			agent.editable = false;
			agent.showModifyPriceDialog();
		} else if ("0".equals(agent.isAgent) && "2".equals(agent.agentStatus) && "1".equals(agent.isPricing) && agent.editable) {
			agent.editable = false;
			agent.showModifyPriceDialog();
		} else if ("0".equals(agent.isAgent) && "3".equals(agent.agentStatus) && "1".equals(agent.isPricing) && agent.editable) {
			agent.editable = false;
			agent.showModifyPriceDialog();
		} else if ("0".equals(agent.isAgent) && "".equals(agent.agentStatus) && "0".equals(agent.isPricing) && agent.editable) {
			agent.editable = false;
			Intent intent = new Intent();
			// This path sends goodsId under "goodsidorcomboid", while PriceSubmitClickListener
			// sends goodsOrComboId under the same key.
			intent.putExtra("goodsidorcomboid", agent.goodsId);
			intent.putExtra("sell_price", agent.salePrice);
			// loading is not set on this path, so the submit Runnables report the result as an
			// application rather than an edit.
			agent.submitModifyPrice(intent);
		} else if ("0".equals(agent.isAgent) && "2".equals(agent.agentStatus) && "0".equals(agent.isPricing) && agent.editable) {
			agent.editable = false;
			Intent intent = new Intent();
			intent.putExtra("goodsidorcomboid", agent.goodsId);
			intent.putExtra("sell_price", agent.salePrice);
			agent.submitModifyPrice(intent);
		} else if ("0".equals(agent.isAgent) && "3".equals(agent.agentStatus) && "0".equals(agent.isPricing) && agent.editable) {
			agent.editable = false;
			Intent intent = new Intent();
			intent.putExtra("goodsidorcomboid", agent.goodsId);
			intent.putExtra("sell_price", agent.salePrice);
			agent.submitModifyPrice(intent);
		}
	}

}
