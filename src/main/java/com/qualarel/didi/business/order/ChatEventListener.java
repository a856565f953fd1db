package com.qualarel.didi.business.order;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.chat.DemandIQ;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.debug.Logger;

/**
 * 聊天消息监听器
 */
class ChatEventListener implements DemandManager.DemandListener {

	/**
	 * Every action reads and writes the fragment's single currentBean and handler fields, so only
	 * the latest action's bean and handler are kept.
	 */
	final OrderListFragment fragment;

	ChatEventListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDemandReceived(DemandIQ demandIQ) {
		// did is the demand id; removeOrder compares it with each bean's getDriverName.
		DemandIQ.DemandAction action = demandIQ.getAction();
		String did = demandIQ.getId();
		String mid = BusinessApplication.getInstance().getUserInfo()
				.getMemberId();
		Logger.debug("zyxxx", " fragment action=" + action);
		// Fetch actions follow one order: reset currentBean, request the single order, then
		// install on the UI thread a handler that reads currentBean.
		if (action == DemandIQ.DemandAction.ACTION_RELEASE) {// 发布
			// type=6为失效订单页面，不处理
			if (fragment.type != 6) {
				Logger.debug("zyxxx", "weixin");
				Logger.debug("zyxxx", "did:" + did);
				fragment.currentBean = new OrderDidiIntentBean();
				fragment.sendOrderAction(mid, did);
				fragment.getActivity().runOnUiThread(new ReleaseRunnable(this));
			}
		} else if (action == DemandIQ.DemandAction.ACTION_LOST) {// 失单
			// type=6为失效订单页面，不处理
			if (fragment.type != 6) {
				fragment.currentBean = new OrderDidiIntentBean();
				fragment.sendOrderAction(mid, did);
				fragment.getActivity().runOnUiThread(new LostRunnable(this));
			}
		} else if (action == DemandIQ.DemandAction.ACTION_CANCEL) {// 取消
			// Cancel and finish remove the order from the other lists, but re-fetch it and add it
			// to the invalid list (type 6).
			if (fragment.type != 6) {
				// 直接从列表移除该订单
				fragment.getActivity().runOnUiThread(new RemoveCancelledOrderRunnable(this, did));
			} else {
				// 失效订单页面重新获取该订单
				fragment.currentBean = new OrderDidiIntentBean();
				fragment.sendOrderAction(mid, did);
				fragment.getActivity().runOnUiThread(new CancelRunnable(this));
			}
		} else if (action == DemandIQ.DemandAction.ACTION_CONFIRM) {// 确认
			// type=6为失效订单页面，不处理
			if (fragment.type != 6) {
				fragment.currentBean = new OrderDidiIntentBean();
				fragment.sendOrderAction(mid, did);
				Logger.debug("zyx", "ACTION_CONFIRM:" + did);
				fragment.getActivity().runOnUiThread(new ConfirmRunnable(this));
			}
		} else if (action == DemandIQ.DemandAction.ACTION_FINISH) {// 完成
			if (fragment.type != 6) {
				// 直接从列表移除该订单
				fragment.getActivity().runOnUiThread(new RemoveFinishedOrderRunnable(this, did));
			} else {
				// 失效订单页面重新获取该订单
				fragment.currentBean = new OrderDidiIntentBean();
				fragment.sendOrderAction(mid, did);
				fragment.getActivity().runOnUiThread(new FinishRunnable(this));
			}
		} else if (action == DemandIQ.DemandAction.ACTION_COMPLETE) {
			// Completion is applied as STATUS_ALREADYDONE by CompleteHandler.
			if (fragment.type != 6) {
				Logger.debug("zyx", "ACTION_COMPLETE:" + did);
				fragment.currentBean = new OrderDidiIntentBean();
				fragment.sendOrderAction(mid, did);
				fragment.getActivity().runOnUiThread(new ChatCompleteRunnable(this));
			}
		}
	}
}
