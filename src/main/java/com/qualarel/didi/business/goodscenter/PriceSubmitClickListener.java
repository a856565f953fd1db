/*
 * Checks the typed sale price against the settlement price shown on the page. Only a valid price
 * is sent through GoodsAgent.performEdit as an edit, with loading set to true.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

/**
 * 确认售价：校验输入后提交修改后的售价
 */
class PriceSubmitClickListener implements View.OnClickListener {
	final GoodsAgent agent;
	PriceSubmitClickListener(GoodsAgent owner) { this.agent = owner; }

	@Override
	public void onClick(View v) {
		// If either value fails to parse, it stays null because the catch below is empty.
		Double temp = null;
		Double userPrice = null;
		try {
			temp = Double.valueOf(agent.priceInput.getText().toString());
			// settlePriceView holds "￥" plus the price, as set by AgentDetailsUpdater.
			// substring(1) drops the sign, so "￥50" parses to 50.0.
			userPrice = Double.valueOf(agent.settlePriceView.getText().toString().substring(1));
		} catch (Exception e) {
		}
		// The checks run in order: empty, zero, below settlement, then outside 1 to 99999.99. For
		// example, with a settlement price of 50, input "40" gets the below-settlement toast and
		// "60" is submitted.
		if (!agent.priceInput.getText().toString().equals("") && agent.priceInput.getText().toString() != null) {
			if (agent.isZeroPrice(agent.priceInput.getText().toString())) {
				TipsToast.show(agent.getApplicationContext(), agent.getResources().getString(R.string.shop_main_comboaddupactivity_shurugeshi), Toast.LENGTH_SHORT);
			} else if (userPrice > temp) {
				TipsToast.show(agent.getApplicationContext(), "售价不能低于代理价，请重新输入", Toast.LENGTH_LONG);
			} else if (temp < 1 || temp > 99999.99) {
				TipsToast.show(agent.getApplicationContext(), "售价不能高于10000元,请重新输入", Toast.LENGTH_LONG);
			} else {
				Intent t = new Intent();
				t.putExtra("goodsidorcomboid", agent.goodsOrComboId);
				t.putExtra("sell_price", agent.priceInput.getText().toString());
				// loading is set before performEdit so the success and failure Runnables report
				// the result as a price edit.
				agent.loading = true;
				agent.performEdit(t);
			}
		} else {
			TipsToast.show(agent.getApplicationContext(), "请输入售价（不能小于代理价）", Toast.LENGTH_LONG);
		}
	}
}
