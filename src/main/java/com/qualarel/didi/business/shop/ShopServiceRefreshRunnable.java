/*
 * UI-thread step that merges one page of list results into the fragment held by callback. It
 * parses each element of the "data" array into a ShopServiceItemBean, appends the parsed rows,
 * moves the paging cursor and sets whether pull-up loading is allowed. A lastId of "0" marks a
 * first-page reply, so existing rows are cleared first and the adapter is told at once.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;

class ShopServiceRefreshRunnable implements Runnable {

    final ListLoadCallback callback;
    private final SafeJsonReader response;

    ShopServiceRefreshRunnable(ListLoadCallback callback, SafeJsonReader response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if ("0".equals(callback.fragment.lastId)) {
            callback.fragment.dataList.clear();
            callback.fragment.adapter.notifyDataSetChanged();
        }
        // The tab container is made visible for every reply, even an empty one.
        callback.fragment.tabContainer.setVisibility(View.VISIBLE);
        JSONArray jsonArray = response.getJsonArray("data");
        List<ShopServiceItemBean> allResult = new ArrayList<>();
        List<ShopServiceItemBean> changeList = new ArrayList<>();
        // An element that fails to parse is printed and skipped, and the other elements still
        // load.
        for (int i = 0; i < jsonArray.length(); i++) {
            ShopServiceItemBean item = new ShopServiceItemBean();
            SafeJsonReader json;
            try {
                json = new SafeJsonReader(jsonArray.getJSONObject(i));
                //解析JSONObject的字段
                callback.fragment.parseItemFromJson(json, item);
                changeList.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //判断是否有下一页
        if (jsonArray.length() == 10) {
            callback.fragment.listView.setPullLoadEnable(true);
        } else {
            callback.fragment.listView.setPullLoadEnable(false);
        }

        if (changeList.size() >= 1) {
            // The last parsed row's updatetime becomes lastId. An empty page leaves lastId and the
            // list unchanged.
            callback.fragment.lastId = changeList.get(changeList.size() - 1).getUpdatetime();
            callback.fragment.dataList.addAll(changeList);
            callback.fragment.adapter.notifyDataSetChanged();
        }

    }
}
