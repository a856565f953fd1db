/*
 * Parses a combo list response and appends each entry to the list activity's items as a ComboInfo.
 * It also stores the count, the info text and the lid of the last entry on the activity. The JSON
 * is nested: the outer object's data field is read as a string and parsed again into an object
 * holding arr, count and info. Apart from the pull-to-load flag it changes no views;
 * ComboListCountRefresher reads the same fields to show them.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐 列表，查询。
 */
class ComboListLoader implements Runnable {
    final BusinessComboListActivity activity;
    private  final  Network.ResponseListener.Response receiveInfo;

    ComboListLoader(BusinessComboListActivity activity, Network.ResponseListener.Response receiveInfo){
        this.activity = activity;
        this.receiveInfo = receiveInfo;
    }

    @Override
    public void run(){
        try {
            SafeJsonReader jsonObject = new SafeJsonReader(new JSONObject(receiveInfo.getData()));
            // The data field is fetched with getString and parsed a second time.
            SafeJsonReader data = new SafeJsonReader(new JSONObject(jsonObject.getString("data")));

            JSONArray	jsonItems =data.getJsonArray("arr");
            activity.currentId = data.getString("count");
            activity.filterText = data.getString("info");

            Logger.debug("BusinessComboListActivity", "--" + jsonItems.toString());
            int number = jsonItems.length();
            int pageNum= 10;
            for (int i = 0; i < jsonItems.length(); i++){
                SafeJsonReader jo = new SafeJsonReader(jsonItems.getJSONObject(i));
                ComboInfo item = new ComboInfo();
                // If getString returned null, the + "" would store the text "null"; addtime,
                // is_expire_push and is_overCopy skip this and are stored as returned.
                item.setLid(jo.getString("lid") + "");
                item.setCopy(jo.getString("copy") + "");
                item.setIsPush(jo.getString("is_push") + "");
                item.setExpireTime(jo.getString("expire_time") + "");
                item.setTitle(jo.getString("title") + "");
                item.setConsumed(jo.getString("consumed") + "");
                item.setAddTime(jo.getString("addtime"));
                item.setIsExpirePush(jo.getString("is_expire_push"));
                item.setIsOverCopy(jo.getString("is_overCopy"));
                // delivery_info is kept only for pushed entries, where is_push is "1"; others get
                // an empty string.
                if (jo.getString("is_push").equals("1")) {
                    item.setDeliveryInfo(jo.getString("delivery_info") + "");
                } else {
                    item.setDeliveryInfo("");
                }
                // Items are appended, not replaced, so earlier pages stay in the list.
                activity.items.add(item);
                // lastId ends as the lid of the final entry in this page.
                if (i == jsonItems.length() - 1) {
                    activity.lastId = item.getLid();
                }
                // Pull-to-load stays on only when the page came back full with exactly 10 entries;
                // 7 entries turn it off. The check sits inside the loop, so an empty arr leaves
                // the flag unchanged.
                if(jsonItems.length() == pageNum){
                    activity.comboList.setPullLoadEnable(true);
                }else{
                    activity.comboList.setPullLoadEnable(false);
                }
            }
        } catch (JSONException e) {
            // A malformed response is only logged, and any items added before the failure stay in
            // the list.
            e.printStackTrace();
        }

    }
}
