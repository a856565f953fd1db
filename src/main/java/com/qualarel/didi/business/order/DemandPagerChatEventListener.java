/*
 * Reacts to demand messages from DemandManager. A release fetches the new demand's details from
 * the server by its id. A cancel moves the demand between lists on the UI thread through
 * ChatActionRunnable. Any other action is only logged.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.chat.DemandIQ;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.debug.Logger;

class DemandPagerChatEventListener implements DemandManager.DemandListener {
	final OrderDemandPagerFragment fragment;

	DemandPagerChatEventListener(OrderDemandPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDemandReceived(DemandIQ iq) {
		Logger.debug("OrderDiDiDemandFragment", "iq"+iq.getAction());
		switch (iq.getAction()) {
		case ACTION_RELEASE:
			Logger.debug("OrderDiDiDemandFragment", "iq:id="+iq.getId());
			fragment.fetchDemandDetail(iq.getId());
			break;
		case ACTION_CANCEL:
			// The fragment removes this listener in onDestroyView, so messages that arrive after
			// that point do not reach this call.
			fragment.getActivity().runOnUiThread(
					new ChatActionRunnable(this, iq));
			break;
		default:
			break;
		}
	}

}
