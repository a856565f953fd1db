/*
 * Click handler that opens OrderStudyCarInfo from the adapter's context, passing the bean's did,
 * its demand type as sid, and forchat set to true.
 */
package com.qualarel.didi.business.chat;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;
import com.qualarel.didi.business.order.OrderStudyCarInfo;

	class OrderStudyCarClickListener implements View.OnClickListener {
		final ChatMessageAdapter adapter;
		private final MsgXmppBean bean;
		
		OrderStudyCarClickListener(ChatMessageAdapter adapter, MsgXmppBean bean) {
			this.adapter = adapter;
			this.bean = bean;
		}
		
		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, OrderStudyCarInfo.class);
			intent.putExtra("did",bean.getDid());
			// String.valueOf makes sid a String extra whatever type getDemandType returns.
			intent.putExtra("sid",String.valueOf(bean.getDemandType()));
			intent.putExtra("forchat",true);
			adapter.context.startActivity(intent);
		}
}
