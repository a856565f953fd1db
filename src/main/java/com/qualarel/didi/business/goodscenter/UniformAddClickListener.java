package com.qualarel.didi.business.goodscenter;

import android.view.View;

/** 仅响应一次点击：清除 showBack 标志后调用 deleteAgent() */
class UniformAddClickListener implements View.OnClickListener {
	final GoodsAgent agent;
	UniformAddClickListener(GoodsAgent owner) { this.agent = owner; }

	@Override
	public void onClick(View v) {
		// deleteAgent runs at most once until showBack is set true again.
		if (agent.showBack) {
			agent.showBack = false;
			agent.deleteAgent();
		}
	}
}
