/*
 * Reacts to pushed demand events for the open demand list and filters them by the list's sid. A
 * release starts a detail load with the current user's id, and a cancel posts a removal to the UI
 * thread.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.chat.DemandIQ;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.debug.Logger;

/**
 * 需求推送监听:收到新需求时加载并加入列表,需求取消时从列表移除
 */

class DemandListChatListener implements DemandManager.DemandListener {
        final Order_DemandList list;

        DemandListChatListener(Order_DemandList demandList) {
            super();
            this.list = demandList;
        }

        @Override
        public void onDemandReceived(DemandIQ iq) {
            Logger.debug("Order_DemandList","iq"+iq.getAction());
            switch (iq.getAction()) {
            case ACTION_RELEASE:
                Logger.debug("Order_DemandList","iq:id="+iq.getId());
                Logger.debug("Order_DemandList","iq:id="+iq.getSid());
                // Releases for another sid are ignored, and no request is made for them.
                if(list.sid.equals(iq.getSid())){
                    Logger.debug("Order_DemandList","添加一条需求");
                    list.orderManager.loadDemandDetail(list,BusinessApplication.getInstance().getUserInfo().getUserId(), iq.getId(), new DemandAddCallback(this));
                }
                break;
            case ACTION_CANCEL:
                // For cancels, the sid check is done later inside the runnable, on the UI thread.
                list.runOnUiThread(new DemandRemoveRunnable(this, iq));
                break;
            }
        }
    }
