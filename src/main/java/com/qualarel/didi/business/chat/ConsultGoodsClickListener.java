/*
 * Click handler for a consult goods card: a goodType of "1" opens ShopServerItemDetailActivity,
 * and any other value, including null, opens ShopMyDistributionDetailActivity. Both are started
 * from the adapter's context with the bean's message id under the extra key "id".
 */
package com.qualarel.didi.business.chat;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.MsgConsultBean;
import com.qualarel.didi.business.shop.ShopMyDistributionDetailActivity;
import com.qualarel.didi.business.shop.ShopServerItemDetailActivity;

class ConsultGoodsClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final MsgConsultBean bean;

	ConsultGoodsClickListener(ChatMessageAdapter adapter, MsgConsultBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		// The debug lines tag which branch ran with the same id: id1 first, then id2 or id3.
		Logger.debug("ImMessageAdapter", "id1:" + this.bean.getMsgid());

		if ("1".equals(bean.getGoodType())) {
			Logger.debug("ImMessageAdapter", "id2:" + this.bean.getMsgid());

			Intent intent = new Intent();
			intent.setClass(adapter.context, ShopServerItemDetailActivity.class);
			intent.putExtra("id", bean.getMsgid());
			adapter.context.startActivity(intent);

		} else {
			Logger.debug("ImMessageAdapter", "id3:" + this.bean.getMsgid());
			Intent intent = new Intent();
			intent.setClass(adapter.context, ShopMyDistributionDetailActivity.class);
			intent.putExtra("id", bean.getMsgid());
			adapter.context.startActivity(intent);
		}
	}
}
