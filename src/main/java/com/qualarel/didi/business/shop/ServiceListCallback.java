/*
 * Handles the reply to a service list request, parsing it where it arrives and posting UI updates
 * through fragment.activity.runOnUiThread. On OK it stores total in sortOrder and the static isadd
 * and info values, then hands the item array to ParseServiceItemsRunnable. TIMEOUT and DISCONNECT
 * show a toast only outside load-more, and RECONNECT refreshes the activity's fragments. The
 * finally block posts UpdateAdapterRunnable after every reply.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * 服务项目列表加载回调，更新列表UI
 */
class ServiceListCallback implements ResponseListener{
	final ShopServiceState fragment;
	
	ServiceListCallback(final ShopServiceState fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(Response response) {
		try {
			JSONObject jsonData = new JSONObject(response.getData());
			SafeJsonReader jsonReader = new SafeJsonReader(jsonData);			
			SafeJsonReader reader;
			String info = jsonReader.getString("info");		
			switch (response.getCode()) {
			case OK:
				reader = new SafeJsonReader(jsonReader.getJsonObject("data"));
				JSONArray array = reader.getJsonArray("data");
				AppLog.debug("ShopServiceOnFragmentTab", "array is start");
				// A missing or empty array turns load-more off first and is then replaced with an
				// empty array. ParseServiceItemsRunnable still runs, so it can clear the list on a
				// first page.
				if(array == null || array.length() == 0){
					AppLog.debug("ShopServiceOnFragmentTab", "array is null");
					fragment.activity.runOnUiThread(new HideLoadMoreRunnable(this));
					if (array == null) {
						array = new JSONArray();
					}
    			}				
				fragment.sortOrder = reader.getString("total");
				AppLog.debug("ShopServiceOnFragmentTab", "total");
				// Static fields, so every ShopServiceState instance sees the values from the
				// latest response.
				ShopServiceState.refreshFlag = reader.getString("isadd");
				AppLog.debug("ShopServiceOnFragmentTab", "ISADD");
				ShopServiceState.pendingAction = reader.getString("info");
				// A missing, literal "null" or empty total falls back to "0", so the profit text
				// shows 0.
				if(fragment.sortOrder == null || "null".equals(fragment.sortOrder) || "".equals(fragment.sortOrder)){
		        	fragment.sortOrder = "0";
		        }
				AppLog.debug("ShopServiceOnFragmentTab", "total:"+fragment.sortOrder);
				fragment.activity.runOnUiThread(new ParseServiceItemsRunnable(this, array));
				break;
			case TIMEOUT:
				if (!fragment.loadMore) {
					fragment.activity.runOnUiThread(new NetTimeoutToastRunnable(this));
				}
				break;
			case RECONNECT:
				fragment.activity.refreshFragments();
				break;
			case DISCONNECT:
				if(!fragment.loadMore){
					fragment.activity.runOnUiThread(new NetErrorToastRunnable(this));
				}
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// return leaves onResult early, but the finally block still posts
			// UpdateAdapterRunnable.
			return;
		}finally{
			fragment.activity.runOnUiThread(new UpdateAdapterRunnable(this));
		}
	}
}
