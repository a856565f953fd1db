/*
 * Turns one page of record JSON into list rows on the UI thread and appends them to the activity's
 * records. The record callback posts a refresh runnable after this one, which then shows the rows
 * through updateAdapter. It also moves the paging cursor lastId to the last row's id, and enables
 * pull-to-load-more only when the page is full.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;

class ShopJianLiLoadRunnable implements Runnable {
    private final SafeJsonReader data;
    final ShopJianLiRecordCallback owner;

    ShopJianLiLoadRunnable(ShopJianLiRecordCallback owner, SafeJsonReader data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // pendingRefresh is set by a pull-to-refresh, so the first page after it replaces the old
        // records instead of appending to them.
        if (this.owner.recond.pendingRefresh) {
            this.owner.recond.records = new ArrayList<>();
            this.owner.recond.pendingRefresh = false;
        }
        this.owner.recond.contentLayout.setVisibility(View.VISIBLE);
        JSONArray rows = this.data.getJsonArray("data");
        List<Map<String, Object>> page = new ArrayList<>();
        // A row that throws JSONException is skipped, and the rest of the page is still kept.
        for (int i = 0; i < rows.length(); i++) {
            try {
                SafeJsonReader row = new SafeJsonReader(rows.getJSONObject(i));
                Map<String, Object> record = new HashMap<>();
                record.put("id", row.getString("id"));
                record.put("aid", row.getString("aid"));
                record.put("awardname", row.getString("awardname"));
                record.put("content", row.getString("content"));
                page.add(record);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (page != null && page.size() > 0) {
            this.owner.recond.lastId = (String) page.get(page.size() - 1).get("id");
        }
        this.owner.recond.records.addAll(page);
        // A full page of 10 rows enables loading more; 7 rows, for example, disables it, and a
        // skipped bad row also lowers the count.
        if (page.size() == 10) {
            this.owner.recond.listView.setPullLoadEnable(true);
        } else {
            this.owner.recond.listView.setPullLoadEnable(false);
        }
    }
}
