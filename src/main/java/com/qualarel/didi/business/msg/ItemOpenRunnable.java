/*
 * Runs after the tap delay and removes the tapped row's messages through the manager with the flag
 * true, where the delete path passes false.
 */
package com.qualarel.didi.business.msg;

/**
 * 
 * 条目点击后延迟执行的打开操作
 */
class ItemOpenRunnable implements Runnable {

	private final MsgCenterBean bean;
	final ItemClickListener clickListener;
	
	ItemOpenRunnable(ItemClickListener clickListener,MsgCenterBean bean){
		this.clickListener = clickListener;
		this.bean = bean;
	}
	
	@Override
	public void run() {

		// 私信按用户处理，其他消息按类型处理
		if (bean.getType() == 1) {
			MsgCenterManager.getInstance().removeXmppMsg(
					bean.getUserid(), true);
		}else {
			MsgCenterManager.getInstance().removeMsgByType(bean.getType(), true);
		}
		
	}

}
