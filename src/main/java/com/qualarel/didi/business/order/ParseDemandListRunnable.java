/*
 * Parses a list response into DemandBean objects, appends them to the list screen's demandList and
 * updates the paging state. It reads the "data" array and copies each item's keys into a new bean.
 * It also keeps the update time of the last item. Loading more is enabled only when exactly ten
 * items arrive. On a JSON error the stack trace is printed and parsing stops, and items added
 * before the error stay in the list.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ParseDemandListRunnable implements Runnable {

	private final ResponseListener.Response resultInfo;

	ParseDemandListRunnable(Order_DemandList demandList, ResponseListener.Response resultInfo) {
		this.demandList = demandList;
		this.resultInfo = resultInfo;
	}

	final Order_DemandList demandList;

	@Override
	public void run() {
		try {
			SafeJsonReader jsonObject = new SafeJsonReader(new JSONObject(
					resultInfo.getData()));
			JSONArray jsonArray = jsonObject.getJsonArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				// 解析条目信息
				DemandBean demandBean = new DemandBean();
				SafeJsonReader obj = new SafeJsonReader(jsonArray.getJSONObject(i));
				demandBean.setDid(obj.getString("did"));
				demandBean.setSid(obj.getString("sid"));
				demandBean.setPushStatus(obj.getString("pushstatus"));
				demandBean.setDemandStatus(obj.getString("demandstatus"));
				demandBean.setUserId(obj.getString("userid"));
				demandBean.setNickname(obj.getString("nickname"));
				demandBean.setPhoto(obj.getString("photo"));
				demandBean.setDistance(obj.getString("distance"));
				demandBean.setIcon(obj.getString("icon"));
				demandBean.setServiceName(obj.getString("servicename"));
				demandBean.setRemark(obj.getString("remark"));
				demandBean.setVoice(obj.getString("voice"));
				demandBean.setReleaseTime(obj.getString("releasetime"));
				demandBean.setUpdateTime(obj.getString("updatetime"));
				demandBean.setCity(obj.getString("city"));
				demandBean.setLocation(obj.getString("location"));
				demandBean.setLatitude(obj.getString("latitude"));
				demandBean.setLongitude(obj.getString("longitude"));
				demandBean.setBrand(obj.getString("brand"));
				demandBean.setModel(obj.getString("model"));
				demandBean.setDelDetail(obj.getString("deldetail"));
				demandBean.setDuration(obj.getString("duration"));
				demandBean.setDemandTime(obj.getString("demandtime"));
				demandBean.setGearsType(obj.getString("gears_type"));
				demandBean.setSubject(obj.getString("subject"));
				demandBean.setBudget(obj.getString("budget"));
				demandBean.setDistance(obj.getString("distance"));
				// This reads "demand_status", a different key from the "demandstatus" key read
				// above.
				demandBean.setDemandStatusAlt(obj.getString("demand_status"));

				// Beans are appended rather than replacing the list, so earlier pages stay.
				demandList.demandList.add(demandBean);
				// Only the last item's update time is kept; with 10 items, lastTime comes from
				// index 9.
				if (i == jsonArray.length() - 1) {
					demandList.lastTime = demandBean.getUpdateTime();
				}
			}
			// pageNo holds the size of this batch, not a page count: 10 items give 10 and 4 items
			// give 4.
			demandList.pageNo = jsonArray.length();
			// A full batch of 10 allows more to be loaded; any count from 0 to 9 turns
			// pull-to-load off.
			if (demandList.pageNo == 10) {
				demandList.listView.setPullLoadEnable(true);
			} else {
				demandList.listView.setPullLoadEnable(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
