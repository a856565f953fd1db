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
	final OrderDataLoader loader;
	private final OrderDataLoader.ListCallback callback;
	private final DemandBean demand;
	
	DemandCountCallback(
			OrderDataLoader loader,DemandBean demand, OrderDataLoader.ListCallback callback) {
		this.loader=loader;
		this.demand = demand;
		this.callback = callback;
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
				loader.saveDemandOrderCounts(todayOrderCount, totalOrderCount);
				// Sid 38 and 40 report "3", the same as every other sid.
				if ("38".equals(demand.getSid()) || "40".equals(demand.getSid())) {
					callback.onResult(info, "3");
				} else {
					callback.onResult(info, "3");
				}
			} else if ("2".equals(status)) {
				callback.onResult(info, dataReader.getString("demand_status"));
			} else if ("3".equals(status)) {
				callback.onResult(info, dataReader.getString("demand_status"));
			} else if ("4".equals(status)) {
				callback.onResult(info, dataReader.getString("demand_status"));
			} else if ("5".equals(status)) {
				callback.onResult(info, dataReader.getString("demand_status"));
			} else {
				callback.onError(info);
			}
		} catch (JSONException e) {
			// Malformed JSON reaches neither onResult nor onError.
			e.printStackTrace();
		}
	}
}
