package com.qualarel.didi.business.goodscenter;

import android.view.View;

/** 仅响应一次点击：清除 uniformAddEnabled 标志后调用 requestReplenish() */
class UniformAddClickListener implements View.OnClickListener {
	final GoodsAgent agent;
	UniformAddClickListener(GoodsAgent owner) { this.agent = owner; }

	@Override
	public void onClick(View v) {
		// requestReplenish runs at most once until uniformAddEnabled is set true again.
		if (agent.uniformAddEnabled) {
			agent.uniformAddEnabled = false;
			agent.requestReplenish();
		}
	}
}
