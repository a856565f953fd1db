package com.qualarel.didi.business.shop;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Appends one page of records on the UI thread.
 */
class ShopJianLiLoadRunnable implements Runnable {
    private final SafeJsonReader data;
    final ShopJianLiRecordCallback owner;

    ShopJianLiLoadRunnable(ShopJianLiRecordCallback owner, SafeJsonReader data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // A pending pull-to-refresh replaces the list instead of appending to it.
        if (this.owner.recond.pendingRefresh) {
            this.owner.recond.records = new ArrayList<>();
            this.owner.recond.pendingRefresh = false;
        }
        this.owner.recond.contentLayout.setVisibility(View.VISIBLE);
        JSONArray arr0 = this.data.getJsonArray("data");
        List<Map<String, Object>> data2 = new ArrayList<>();
        for (int i = 0; i < arr0.length(); i++) {
            try {
                SafeJsonReader jsondata2 = new SafeJsonReader(arr0.getJSONObject(i));
                Map<String, Object> data0 = new HashMap<>();
                data0.put("id", jsondata2.getString("id"));
                data0.put("aid", jsondata2.getString("aid"));
                data0.put("awardname", jsondata2.getString("awardname"));
                data0.put("content", jsondata2.getString("content"));
                data2.add(data0);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (data2 != null && data2.size() > 0) {
            // The last parsed row's id becomes the cursor for the next page. An empty page leaves
            // lastId unchanged.
            this.owner.recond.lastId = (String) data2.get(data2.size() - 1).get("id");
        }
        this.owner.recond.records.addAll(data2);
        // Exactly 10 rows enables load-more. For example, 7 rows means the last page.
        if (data2.size() == 10) {
            this.owner.recond.listView.setPullLoadEnable(true);
        } else {
            this.owner.recond.listView.setPullLoadEnable(false);
        }
    }
}
