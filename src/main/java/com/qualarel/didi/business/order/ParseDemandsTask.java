/*
 * Runs on the UI thread to turn a successful demand response into DemandBean entries appended to
 * the fragment's items list. It then updates the paging state that the next requestData and the
 * load-more control depend on. handleResponse queues it before RefreshDemandsTask, so the entries
 * are in place when the list redraws.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需求解析任务
 */
class ParseDemandsTask implements Runnable {
    final OrderDemandFragment fragment;
    private final ResponseListener.Response response;

    ParseDemandsTask(OrderDemandFragment fragment, ResponseListener.Response response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // Reads the "data" array of the response body; a body that isn't a JSON object throws
            // JSONException and nothing is added.
            JSONArray jsonArray = new SafeJsonReader(new JSONObject(response.getData())).getJsonArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                DemandBean demandBean = new DemandBean();
                SafeJsonReader jsonTemp = new SafeJsonReader(jsonArray.getJSONObject(i));
                demandBean.setDid(jsonTemp.getString("did"));
                demandBean.setSid(jsonTemp.getString("sid"));
                demandBean.setPushStatus(jsonTemp.getString("pushstatus"));
                demandBean.setDemandStatus(jsonTemp.getString("demandstatus"));
                demandBean.setUserId(jsonTemp.getString("userid"));
                demandBean.setNickname(jsonTemp.getString("nickname"));
                demandBean.setPhoto(jsonTemp.getString("photo"));
                demandBean.setDistance(jsonTemp.getString("distance"));
                demandBean.setIcon(jsonTemp.getString("icon"));
                demandBean.setServiceName(jsonTemp.getString("servicename"));
                demandBean.setRemark(jsonTemp.getString("remark"));
                demandBean.setVoice(jsonTemp.getString("voice"));
                demandBean.setReleaseTime(jsonTemp.getString("releasetime"));
                demandBean.setUpdateTime(jsonTemp.getString("updatetime"));
                demandBean.setCity(jsonTemp.getString("city"));
                demandBean.setLocation(jsonTemp.getString("location"));
                demandBean.setLatitude(jsonTemp.getString("latitude"));
                demandBean.setLongitude(jsonTemp.getString("longitude"));
                demandBean.setBrand(jsonTemp.getString("brand"));
                demandBean.setModel(jsonTemp.getString("model"));
                demandBean.setDelDetail(jsonTemp.getString("deldetail"));
                // Appends to whichever list the fragment holds when this runs, so after a refresh
                // has swapped lists the entries land in the new one.
                fragment.items.add(demandBean);
                //记录最后一条的时间，作为下次请求的参数
                if (i == jsonArray.length() - 1)
                    fragment.lastTime = demandBean.getUpdateTime();
            }
            // An empty array sets lastPageCount to 0 and leaves lastTime unchanged.
            fragment.lastPageCount = jsonArray.length();

            // Only a 10-entry page enables load-more; 7 or 0 entries turn it off, so the control
            // is offered only after a 10-entry page.
            if (fragment.lastPageCount == 10) {
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }

        } catch (JSONException e) {
            // A failure part way through keeps the entries already appended but leaves lastTime,
            // lastPageCount and the load-more setting as they were.
            e.printStackTrace();
        }
    }
}
