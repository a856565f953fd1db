/*
 * Reacts to demand events for the chat's current demand. A finish event with a matching id
 * disables ordering, shows a toast and closes the chat. A cancel event with a matching id disables
 * ordering and reloads the demand details 100 ms later on the UI handler. Events for other ids or
 * other actions change nothing.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.R;

/**
 * 需求相关事件监听
 *
 */
class DemandActionListener implements DemandManager.DemandListener {

    final PersonalChat chat;

    DemandActionListener(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public void onDemandReceived(DemandIQ demandIQ) {
        // 接单
        if (demandIQ.getAction() == DemandIQ.DemandAction.ACTION_FINISH) {
            if (demandIQ.getId().equals(chat.demandId)) {
                chat.orderAvailable = false;
                chat.showToast(chat.getApplicationContext(),chat.getString(R.string.xmpp_chat_demand_beiqiang));
                chat.finish();
            }
        } else if (demandIQ.getAction() == DemandIQ.DemandAction.ACTION_CANCEL) {
            // 订单被取消
            if (demandIQ.getId().equals(chat.demandId)) {
                chat.orderAvailable = false;
                chat.uiHandler.postDelayed(new ReloadRunnable(this), 100L);
            }
        }
    }

}
