/*
 * Each tap calls GoodsAgent.showDistributionDialog. No flag is checked, so every tap opens it
 * again.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

/** 点击后显示分销对话框 */
class ModifyPriceClickListener implements View.OnClickListener {
	final GoodsAgent agent;
	ModifyPriceClickListener(GoodsAgent owner) { this.agent = owner; }

	@Override
	public void onClick(View v) {
		agent.showDistributionDialog();
	}

}
