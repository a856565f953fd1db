/*
 * Handles a cancelled demand on the UI thread: it takes the demand with the message's id from the
 * in-progress list, sets its push status to "4", and puts it at the head of the done list and the
 * all list.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.chat.DemandIQ;

class ChatActionRunnable implements Runnable {
	final DemandPagerChatEventListener listener;
	private final DemandIQ iq;

	ChatActionRunnable(DemandPagerChatEventListener listener, DemandIQ iq) {
		this.listener = listener;
		this.iq = iq;
	}

	@Override
	public void run() {
		DemandBean demand = listener.fragment.ingFragment
				.takeDemandByDid(iq.getId());
		// If the in-progress list has no demand with this id, the cancel message changes nothing.
		if (demand != null) {
			demand.setPushStatus("4");
			// 插入到已完成和全部订单的最前面
			listener.fragment.doneFragment.prependDemand(demand);
			listener.fragment.allFragment.prependDemand(demand);
		}
	}

}
