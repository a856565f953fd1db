package com.qualarel.didi.business.goodscenter;

import android.view.View;

/** 仅响应一次点击：清除 freeAddEnabled 标志后调用 requestReplenish() */
class FreeAddClickListener implements View.OnClickListener {
	final GoodsAgent agent;
	FreeAddClickListener(GoodsAgent owner) { this.agent = owner; }

	@Override
	public void onClick(View v) {
		// requestReplenish runs at most once until freeAddEnabled is set true again.
		if (agent.freeAddEnabled) {
			agent.freeAddEnabled = false;
			agent.requestReplenish();
		}
	}
}
