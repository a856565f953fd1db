/*
 * Applies one page of service items to the fragment on the UI thread. Each JSON entry is parsed
 * into a ShopServiceItemBean through the fragment's parseItem. The batch is then appended to
 * items, and lastId moves to the sort id of the last entry for the next page request.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class ShopServiceListUpdateRunnable implements Runnable {

    private final JSONArray array;
    final ShopServiceRequestCallback callback;

    ShopServiceListUpdateRunnable(ShopServiceRequestCallback callback, JSONArray array) {
        this.callback = callback;
        this.array = array;
    }

    @Override
    public void run() {
        // A lastId of "0" marks a first page or a refresh, so old items are dropped before the new
        // ones are appended.
        if ("0".equals(callback.fragment.lastId)) {
            callback.fragment.items.clear();
            callback.fragment.adapter.notifyDataSetChanged();
        }

        callback.fragment.anchorView.setVisibility(View.VISIBLE);
        List<ShopServiceItemBean> listTmp = new ArrayList<ShopServiceItemBean>();
        for (int i = 0; i < array.length(); i++) {

            ShopServiceItemBean item = new ShopServiceItemBean();
            try {
                SafeJsonReader jsonObj = new SafeJsonReader(array.getJSONObject(i));
                callback.fragment.parseItem(jsonObj, item);
                listTmp.add(item);

                // Only the final entry moves lastId. If that entry fails to parse, lastId keeps
                // its old value, and an empty array changes neither lastId nor pull-to-load.
                if (i == array.length() - 1) {
                    callback.fragment.lastId = listTmp.get(listTmp.size() - 1).getSortId();
                }
                // 判断加载更多
                if (array.length() == 10) {
                    // Exactly 10 entries enable pull-to-load-more, while a batch of 7 disables it.
                    callback.fragment.listView.setPullLoadEnable(true);
                } else {
                    callback.fragment.listView.setPullLoadEnable(false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        callback.fragment.items.addAll(listTmp);
        callback.fragment.adapter.notifyDataSetChanged();
    }
}
