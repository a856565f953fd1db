package com.qualarel.didi.business.order;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * 今日和全部接单量请求回调
 */
class DemandCountCallback implements ResponseListener {
	/**
	 * Receives today's and the total order counts through saveDemandOrderCounts.
	 */
	final OrderDataLoader countListener;
	private final OrderDataLoader.ListCallback statusListener;
	private final DemandBean session;
	
	DemandCountCallback(
			OrderDataLoader countListener,DemandBean session, OrderDataLoader.ListCallback statusListener) {
		this.countListener=countListener;
		this.session = session;
		this.statusListener = statusListener;
	}

	@Override
	public void onResult(Response response) {
		Logger.debug("zhangsan","今日和全部接单量"+response.getData());
		try {
			SafeJsonReader responseReader = new SafeJsonReader(new JSONObject(
					response.getData()));
			// Status "1" saves the counts and reports "3". Statuses "2" to "5" forward
			// data.demand_status, and any other value goes to onError with info.
			String status = responseReader.getString("status");
			String info = responseReader.getString("info");
			SafeJsonReader dataReader = new SafeJsonReader(responseReader
					.getJsonObject("data"));
			if ("1".equals(status)) {
				String todayOrderCount = dataReader.getString("today_demand_order");
				String totalOrderCount = dataReader.getString("all_demand_order");
				countListener.saveDemandOrderCounts(todayOrderCount, totalOrderCount);
				// Sid 38 and 40 report "3", the same as every other sid.
				if ("38".equals(session.getSid()) || "40".equals(session.getSid())) {
					statusListener.onResult(info, "3");
				} else {
					statusListener.onResult(info, "3");
				}
			} else if ("2".equals(status)) {
				statusListener.onResult(info, dataReader.getString("demand_status"));
			} else if ("3".equals(status)) {
				statusListener.onResult(info, dataReader.getString("demand_status"));
			} else if ("4".equals(status)) {
				statusListener.onResult(info, dataReader.getString("demand_status"));
			} else if ("5".equals(status)) {
				statusListener.onResult(info, dataReader.getString("demand_status"));
			} else {
				statusListener.onError(info);
			}
		} catch (JSONException e) {
			// Malformed JSON reaches neither onResult nor onError.
			e.printStackTrace();
		}
	}
}
