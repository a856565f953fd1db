package com.qualarel.didi.business.goodscenter;

import android.view.View;

/** 仅响应一次点击：清除 showRight 标志后调用 deleteAgent() */
class FreeAddClickListener implements View.OnClickListener {
	final GoodsAgent agent;
	FreeAddClickListener(GoodsAgent owner) { this.agent = owner; }

	@Override
	public void onClick(View v) {
		// deleteAgent runs at most once until showRight is set true again.
		if (agent.showRight) {
			agent.showRight = false;
			agent.deleteAgent();
		}
	}
}
