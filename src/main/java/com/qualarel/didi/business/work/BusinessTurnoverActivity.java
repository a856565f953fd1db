/*
 * Turnover screen: it builds a title bar with back and message buttons, sets a group click
 * listener on the expandable list and expands its groups. It then requests the member's order list
 * through WorkRequestClient, with TurnoverInfoCallback receiving the reply. handleResponse parses
 * that reply as JSON and branches on its result code.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.order.OrderIntentBean;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessTurnoverActivity extends BaseActivity {

	private WorkRequestClient requestHelper;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_work_turnover);
		TitleBarUtil.buildTitle(this, "成交额",
				new TurnoverBackListener(BusinessTurnoverActivity.this),
				R.drawable.selector_tabhome_topmsg,
				new TurnoverMsgListener(BusinessTurnoverActivity.this));
		turnoverListView = (XExpandableListView) findViewById(R.id.xListView);
	}

	@Override
	public void initData() {
		// loadDemoData runs before the request, so the group listener is attached and the groups
		// are expanded before any response arrives.
		loadDemoData();
		requestTurnover();
	}

	@Override
	public void initListeners() {
	}

	private XExpandableListView turnoverListView;

	private void loadDemoData() {
		List<OrderIntentBean> demoOrders = new ArrayList<OrderIntentBean>();

		for (int i = 0; i < 11; i++) {
			OrderIntentBean orderBean = new OrderIntentBean();
			orderBean.setIcon("icon" + i);
			orderBean.setName("name:" + i);
			orderBean.setCount("1/" + i);
			orderBean.setTime("2014 " + i + " 12 13:12");
			orderBean.setStatus(i % 9);
			demoOrders.add(orderBean);

		}

		turnoverListView
				.setOnGroupClickListener(new TurnoverGroupClickListener(this));

		// Expands every group the list reports at this moment; groups added later are not expanded
		// by this loop.
		for (int i = 0; i < turnoverListView.getCount(); i++) {
			turnoverListView.expandGroup(i);
		}

	}

	private void requestTurnover() {
		requestHelper = new WorkRequestClient(new TurnoverInfoCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", BusinessApplication.getInstance().getUserInfo()
				.getMid());

		// Only mid is sent as a parameter.
		requestHelper.getOrderListByTypeOrAuth(params, false, true);
	}

	void handleResponse(final Response receiveInfo) {
		try {
			// A body that is not valid JSON is caught and printed, and the screen is left
			// unchanged.
			SafeJsonReader json = new SafeJsonReader(new JSONObject(
					receiveInfo.getData()));
			switch (receiveInfo.getCode()) {
			case OK:

				break;

			default:

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
