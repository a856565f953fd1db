/*
 * Order screen whose title-bar left button shows a full-screen red PopupWindow instead of closing.
 * Tapping the popup or destroying the activity dismisses it. initData builds ten sample
 * OrderDidiIntentBean entries in a local list and then requests the demand list with flag "0". The
 * response comes back through OrderReceiveCallback, and onRequestResult parses its data as JSON
 * and wraps it in a SafeJsonReader, with no per-code handling.
 */
package com.qualarel.didi.business.work;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.order.OrderDidiIntentBean;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessOrderActivity extends BaseActivity {

    private XListView orderList;
    private WorkRequestClient request;
    PopupWindow popup;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_work_order);

        // The popup's whole content is this red TextView, sized to match the parent, so a tap
        // anywhere on it dismisses it.
        TextView txt = new TextView(this);
        txt.setBackgroundColor(0xFFFF0000);
        txt.setOnClickListener(new OrderPopupDismissListener());
        popup = new PopupWindow(
                txt,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );

        // The first listener, usually a back action on the other screens, opens the popup here.
        TitleBarUtil.buildTitle(this, "嘀嘀接单", new OrderPopupShowListener(),
                R.drawable.selector_tabhome_topmsg, new OrderMsgCenterClickListener());

        orderList = (XListView) findViewById(R.id.xListView);
    }

    private class OrderPopupDismissListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    private class OrderPopupShowListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // orderList serves only as the anchor that provides the window token, and the popup is
            // centred with no offset.
            popup.showAtLocation(orderList, Gravity.CENTER, 0, 0);
            popup.update();
        }
    }

    private class OrderMsgCenterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class OrderReceiveCallback implements ResponseListener {
        public void onResult(ResponseListener.Response response) {
            onRequestResult(response);
        }
    }

    @Override
    public void initData() {
        buildOrderList();
        requestOrders();
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is destroyed so its window is not left
        // attached.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        super.onDestroy();
    }

    private void buildOrderList() {
        List<OrderDidiIntentBean> orderDidiPrototype = new ArrayList<OrderDidiIntentBean>();

        for (int i = 0; i < 10; i++) {
            OrderDidiIntentBean order = new OrderDidiIntentBean();
            order.setOrderNo(i + "/1");
            order.setCreateTime("2014-0" + i + "12 13:56");
            order.setServiceName("name" + i);
            order.setServiceInfo("info" + i);
            order.setBill("bill" + i);
            order.setUserIcon("userIcon" + i);
            order.setUsername("username" + i);
            // Status cycles through 0 to 7 across the ten entries.
            order.setStatus(i % 8);
            // The price is built from text, for example i = 3 gives "3.3", parsed to 3.3f.
            order.setPrice(Float.parseFloat(i + "." + i));
            order.setComment("服务" + i + "很好");
            order.setNickname("会飞的老虎");
            order.setType("i");
            order.setServiceScore(3.5f);
            order.setQualityScore(4.2f);
            order.setSpeedScore(2.1f);
            order.setStartTime("时间 2014-0" + i + "-05 13:12");
            order.setEndTime("时间 2014-1" + i + "-05 13:12");
            order.setOrderId("id:" + i);
            order.setEvaluation(i + "服务很好");
            orderDidiPrototype.add(order);
        }
    }

    private void requestOrders() {
        request = new WorkRequestClient(new OrderReceiveCallback());
        HashMap params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
        params.put("flag", "0");
        // The false argument is passed unchanged to getDemandList, and unlike the combo screens,
        // setActivity is not called on this client.
        request.getDemandList(params, false);
    }

    void onRequestResult(ResponseListener.Response resp) {

        try {
            // Data that is not valid JSON throws JSONException, which is caught below and only
            // printed.
            new SafeJsonReader(new JSONObject(resp.getData()));

            switch (resp.getCode()) {
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
