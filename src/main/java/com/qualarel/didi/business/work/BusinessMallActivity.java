/*
 * Mall sales screen, with a title bar offering a back button and a message button that has no
 * action, above an XExpandableListView. fillGroups builds eleven sample OrderIntentBean entries in
 * a local list, then blocks group clicks and expands every group the list view reports. No network
 * request is made here.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.widget.ExpandableListView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.order.OrderIntentBean;
import com.qualarel.didi.business.view.XExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class BusinessMallActivity extends BaseActivity {

    private XExpandableListView groupList;
    private int pageSize = 10;
    private int itemCount = 11;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_work_mall);
        TitleBarUtil.buildTitle(this, "商城销量", new MallBackClickListener(),
                R.drawable.selector_tabhome_topmsg, new MallMsgCenterClickListener());
        groupList = (XExpandableListView) findViewById(R.id.xListView);
    }

    @Override
    public void initData() {
        fillGroups();
    }

    @Override
    public void initListeners() {

    }

    /**
     * 填充商城订单列表
     */
    private void fillGroups() {
        List<OrderIntentBean> orderList = new ArrayList<OrderIntentBean>();

        // Sample entries; setStatus(i % 9) cycles the status through 0 to 8.
        for (int i = 0; i < 11; i++) {
            OrderIntentBean order = new OrderIntentBean();
            order.setIcon("icon" + i);
            order.setName("name:" + i);
            order.setCount("1/" + i);
            order.setTime("2014 " + i + " 12 13:12");
            order.setStatus(i % 9);
            orderList.add(order);
        }

        // 屏蔽父项点击事件响应
        groupList.setOnGroupClickListener(new MallGroupClickBlocker());
        // 展开父项
        for (int i = 0; i < groupList.getCount(); i++) {
            groupList.expandGroup(i);
        }
    }

    private class MallBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BusinessMallActivity.this.finish();
        }
    }

    private class MallMsgCenterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class MallGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return true;
        }
    }
}
