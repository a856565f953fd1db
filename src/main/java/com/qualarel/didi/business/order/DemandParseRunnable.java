/*
 * Builds a DemandBean from a demand-detail reply and inserts it into the all list and the
 * in-progress list. It runs on the UI thread, where DemandResultCallback posts it. Each field is
 * copied as a string from its lowercase key.
 */
package com.qualarel.didi.business.order;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

class DemandParseRunnable implements Runnable {
	final DemandResultCallback callback;
	private final ResponseListener.Response response;

	DemandParseRunnable(DemandResultCallback callback, ResponseListener.Response response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			// A JSONException raised anywhere before the two insert calls skips them. A malformed
			// reply therefore changes neither list and is only printed.
			SafeJsonReader json = new SafeJsonReader(new JSONObject(
					response.getData()));
			DemandBean demand = new DemandBean();
			// The reader is replaced by one over the nested "data" object, so every key after this
			// is read from there, not from the top level.
			json = new SafeJsonReader(json.getJsonObject("data"));
			demand.setDid(json.getString("did"));
			demand.setPushStatus(json.getString("pushstatus"));
			demand.setDemandStatus(json.getString("demandstatus"));
			demand.setUserId(json.getString("userid"));
			demand.setNickname(json.getString("nickname"));
			demand.setPhoto(json.getString("photo"));
			demand.setDistance(json.getString("distance"));
			demand.setIcon(json.getString("icon"));
			demand.setServiceName(json.getString("servicename"));
			demand.setRemark(json.getString("remark"));
			demand.setVoice(json.getString("voice"));
			demand.setReleaseTime(json.getString("releasetime"));
			demand.setUpdateTime(json.getString("updatetime"));
			demand.setCity(json.getString("city"));
			demand.setLocation(json.getString("location"));
			demand.setLatitude(json.getString("latitude"));
			demand.setLongitude(json.getString("longitude"));
			demand.setBrand(json.getString("brand"));
			demand.setModel(json.getString("model"));
			demand.setDelDetail(json.getString("deldetail"));
			// 把需求插入到全部和进行中订单中刷新列表
			callback.fragment.allFragment.insertDemand(demand);
			callback.fragment.ingFragment.insertDemand(demand);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
