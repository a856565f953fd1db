/*
 * Listens for incoming demand messages and, while the order tab is not the current one, logs a
 * notice for release actions. No other action and no other tab produces any effect.
 */
package com.qualarel.didi.business.tabhome;

import com.qualarel.didi.business.chat.DemandIQ;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.debug.Logger;

/**
 * 聊天监听器
 */
class TabHostChatListener implements DemandManager.DemandListener {

    /** ******************** 常量 ********************* **/

    private final TabHostActivity activity;

    /** ******************** 初始化 ********************* **/

    TabHostChatListener(TabHostActivity activity) {
        this.activity = activity;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void onDemandReceived(DemandIQ demand) {
        DemandIQ.DemandAction action = demand.getAction();

        // currentTab is the static tab name that the tab change listener writes on every switch.
        if (TabHostActivity.currentTab != "order") {

            if (action == DemandIQ.DemandAction.ACTION_RELEASE) {
                Logger.debug("tabhostactivity", "news");
            }
        }
    }
}
