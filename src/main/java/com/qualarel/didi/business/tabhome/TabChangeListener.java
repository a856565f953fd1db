/*
 * Reacts to tab switches in the tab host activity by recording the selected tab name in the static
 * currentTab. For the order tab it also dispatches a tab event, resets the user's stored unread
 * order count to zero and hides the count badge. The work, shop and me tabs only update
 * currentTab.
 */
package com.qualarel.didi.business.tabhome;

import android.view.View;
import android.widget.TabHost;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.common.db.DaoFactoryImpl;
import com.qualarel.didi.business.common.db.DbUpdater;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.order.OrderNewsNumBean;

/**
 * tab改变监听器
 */
class TabChangeListener implements TabHost.OnTabChangeListener {

    /** ******************** 常量 ********************* **/

    private final TabHostActivity host;

    /** ******************** 初始化 ********************* **/

    TabChangeListener(TabHostActivity host) {
        this.host = host;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void onTabChanged(String tabName) {
        // This is set before any branching, so the chat listener, which reads currentTab, sees the
        // new tab after every switch.
        TabHostActivity.currentTab = tabName;

        if (tabName.equals("work")) {
        } else if (tabName.equals("order")) {
            TabTarget target = TabTarget.fromString(tabName);
            TabEventDispatcher.getInstance().dispatch(target, host.tabHostState);

            String mid = BusinessApplication.getInstance().getUserInfo().getUserId();
            OrderNewsNumBean bean = new OrderNewsNumBean();
            bean.setMid(mid);
            bean.setNumber(0);
            // Writes number 0 into the tb_order row whose mid matches the current user id. The
            // badge is then hidden whether or not the update returned true.
            boolean result = ((DbUpdater) new DaoFactoryImpl().createAction()).updateBeanWhere(OrderNewsNumBean.class, bean, "tb_order", "mid = ?", new String[] {mid});
            Logger.debugObject("tabHostActivity", result);
            host.itiCountView.setVisibility(View.GONE);

        } else if (tabName.equals("shop")) {
        } else if (tabName.equals("me")) {
        }
    }
}
