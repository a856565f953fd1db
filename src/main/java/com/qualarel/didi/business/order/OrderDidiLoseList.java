/*
 * Shows the list of expired demands. initViews sets the title bar with a back listener and puts an
 * OrderListFragment, built with a LoseListCallback and the value 6, into the
 * order_didi_lose_adapter container; the activity loads no data and sets no listeners itself.
 */
package com.qualarel.didi.business.order;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

public class OrderDidiLoseList extends BaseActivity{
    private TextView titleText;
    @Override
    public void initViews() {
        setContentView(R.layout.order_didi_lose_list);
        titleText = new TextView(this);
        titleText.setText("失效需求");
        TitleBarUtil.buildTitle(this, "失效需求", new LoseListBackClickListener(this));
        FragmentManager m = getSupportFragmentManager();
        OrderListFragment fragment = new OrderListFragment(new LoseListCallback(this), 6);
        FragmentTransaction transaction = m.beginTransaction();
        // replace swaps out any fragment already in the container.
        transaction.replace(R.id.order_didi_lose_adapter, fragment);
        transaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
