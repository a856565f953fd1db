/*
 * Deletes every message the adapter marks as checked, then reloads the list from the DAO and
 * returns the screen to normal mode. Private messages (type 1) are removed per user id, and every
 * other type is removed by its type code, each with the flag false. After deleting, it clears the
 * selection, leaves edit mode, swaps in the reloaded list, notifies the adapter and refreshes the
 * empty view and edit button.
 */
package com.qualarel.didi.business.msg;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.debug.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 删除按钮的点击事件
 */
class DeleteSelectedClickListener implements View.OnClickListener {

	final MsgCenterActivity activity;
	
	DeleteSelectedClickListener(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// With nothing selected, only a toast is shown and no state changes.
		if (activity.adapter.getSelectedCount() == 0) {
			Toast.makeText(activity, "请选择要删除的信息", Toast.LENGTH_SHORT).show();
		}else {
			HashMap checkStates = activity.adapter.getCheckedStates();
			List list = activity.adapter.getMessages();
			
			// Map keys are list positions, so index i in the checked-state map pairs with index i
			// in the message list.
			for (int i = 0; i < checkStates.size(); i++) {
				if ((Boolean)checkStates.get(i)) {
					MsgCenterBean centerBean =	(MsgCenterBean)list.get(i);
					
					Logger.info("wu", "centerBean.getType()=" + centerBean.getType());
					Logger.info("wu", "centerBean.getUserid()=" + centerBean.getUserid());
					
					if(centerBean.getType() == 1){//删除私信
						MsgCenterManager.getInstance().removeXmppMsg(centerBean.getUserid(),false);
					}else if (centerBean.getType() == Msg.ME_ORDER_MSG) {//删除订单消息
						MsgCenterManager.getInstance().removeMsgByType(centerBean.getType(), false);
					}else if (centerBean.getType() == Msg.ME_WALLET) {//钱包助手
						MsgCenterManager.getInstance().removeMsgByType(centerBean.getType(), false);
					}
					else if (centerBean.getType() == Msg.ME_SHOP) {//商户
						MsgCenterManager.getInstance().removeMsgByType(centerBean.getType(), false);
					}
					else if (centerBean.getType() == Msg.SYSTEM_MSG) {//删除系统消息
						MsgCenterManager.getInstance().removeMsgByType(centerBean.getType(), false);
					}else {//删除后台推送消息
						MsgCenterManager.getInstance().removeMsgByType(centerBean.getType(), false);
					}
				}
			}
			
			// Reloads only after all removals, so the adapter receives the list as it stands after
			// the delete.
			activity.msgList = activity.msgDao.getMsgCenterList(activity.userId);
			Logger.info("wu", "list.size()=" + list.size());
			Logger.info("wu", "mMsgCenterAdapter.getChechPositions().size()=" + activity.adapter.getSelectedPositions().size());
			
			activity.adapter.clearSelectedPositions();
			activity.adapter.setSelectedCount(0);
			activity.toggleEditMode();
			 
			activity.adapter.replaceMessages(activity.msgList);
			activity.adapter.notifyDataSetChanged();
			
			activity.updateEmptyView();
			activity.updateEditButton();
		}
	}

}
