/*
 * Package sales screen, with a title bar offering back and an inactive message button above an
 * XExpandableListView. initData builds the title, then fills ten sample OrderIntentBean entries in
 * a local list and expands every group the view reports, then requests orders with goods_type "2".
 * The response comes back through PackageReceiveCallback, and onRequestResult parses it as JSON
 * into a SafeJsonReader without acting on the response code.
 */
package com.qualarel.didi.business.work;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.order.OrderIntentBean;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPackageActivity extends BaseActivity {

    private XExpandableListView packageList;
    private WorkRequestClient request;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_work_package);
        packageList = (XExpandableListView) findViewById(R.id.xListView);
    }

    @Override
    public void initData() {
        // Unlike the other screens, the title bar is built in initData, after initViews has set
        // the layout.
        TitleBarUtil.buildTitle(this, "套餐销量", new PackageBackClickListener(),
                R.drawable.selector_tabhome_topmsg, new PackageMsgCenterClickListener());

        fillPackages();
        requestPackages();
    }

    @Override
    public void initListeners() {

    }

    private void fillPackages() {
        List<OrderIntentBean> packageListSrc = new ArrayList<OrderIntentBean>();

        for (int i = 0; i < 10; i++) {
            OrderIntentBean order = new OrderIntentBean();
            order.setIcon("icon" + i);
            order.setName("name:" + i);
            order.setCount("1/" + i);
            order.setTime("2014 " + i + " 12 13:12");
            // Status cycles through 0 to 6 across the ten entries.
            order.setStatus(i % 7);
            order.setType("i");
            packageListSrc.add(order);
        }

        // 展开父项
        for (int i = 0; i < packageList.getCount(); i++) {
            packageList.expandGroup(i);
        }
    }

    private void requestPackages(){
        request = new WorkRequestClient(new PackageReceiveCallback());
        HashMap params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
        // goods_type "2" selects the order type this screen lists.
        params.put("goods_type", "2");
        request.getOrderListByType(params, false, true);
    }

    void onRequestResult(ResponseListener.Response resp){
        try {
            // JSON parse errors are caught below and only printed; any response code falls through
            // the switch unhandled.
            new SafeJsonReader(new JSONObject(resp.getData()));

            switch (resp.getCode()) {
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class PackageBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BusinessPackageActivity.this.finish();
        }
    }

    private class PackageMsgCenterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class PackageReceiveCallback implements ResponseListener {
        public void onResult(ResponseListener.Response response) {
            onRequestResult(response);
        }
    }

}
