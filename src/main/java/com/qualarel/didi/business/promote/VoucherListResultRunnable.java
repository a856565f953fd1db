/*
 * Applies a list response to the fragment on the UI thread. On OK it parses data.list into
 * RecordItems, replaces the records for page 1 or appends them for later pages, and decides
 * whether load-more stays on; on RECONNECT it closes the loader's dialog and repeats the same
 * request; other codes change nothing. Whatever happens, the finally block clears loading, ends
 * both pull animations and refreshes the empty view.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

class VoucherListResultRunnable implements Runnable {
    final VoucherListCallback callback;
    private final ResponseListener.Response response;
    private final View view;

    VoucherListResultRunnable(VoucherListCallback callback, ResponseListener.Response response, View view) {
        this.callback = callback;
        this.response = response;
        this.view = view;
    }

    @Override
    public void run() {
        AppLog.error("tester", "redjson:" + response.getData());
        try {
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
            switch (response.getCode()) {
                case OK:
                    SafeJsonReader dataReader = new SafeJsonReader(reader.getJsonObject("data"));
                    JSONArray list = dataReader.getJsonArray("list");
                    // Items go into a separate list first, so a parse failure partway through the
                    // array leaves records as it was.
                    ArrayList<PromoteRecordFragment.RecordItem> parsed = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        SafeJsonReader itemReader = new SafeJsonReader(list.getJSONObject(i));
                        PromoteRecordFragment.RecordItem record = callback.fragment.new RecordItem();
                        record.setId(itemReader.getString("id"));
                        record.setTitle(itemReader.getString("title"));
                        record.setType(itemReader.getString("type"));
                        record.setProject(itemReader.getString("project"));
                        record.setFrom(itemReader.getString("from"));
                        record.setTotal(itemReader.getString("total"));
                        record.setOutNum(itemReader.getString("out_num"));
                        record.setTimeOut(itemReader.getString("time_out"));
                        parsed.add(record);
                    }
                    // Page 1 means a first load or refresh, so old rows are dropped; e.g. page 3
                    // keeps the rows of pages 1 and 2 and adds its own after them.
                    if (callback.fragment.page == 1) {
                        callback.fragment.records.clear();
                    }
                    callback.fragment.records.addAll(parsed);
                    callback.fragment.adapter.notifyDataSetChanged();
                    String pageCurrent = dataReader.getString("page");
                    if (pageCurrent != null && !pageCurrent.equals("")) {
                        // Load-more turns off when the response's page equals the page just
                        // requested, e.g. requesting 2 and getting "2" ends it while "5" keeps it
                        // on; a missing or empty page also turns it off.
                        if (pageCurrent.equals("" + callback.fragment.page)) {
                            callback.fragment.listView.setPullLoadEnable(false);
                        } else {
                            callback.fragment.listView.setPullLoadEnable(true);
                        }
                    } else {
                        callback.fragment.listView.setPullLoadEnable(false);
                    }
                    break;
                case RECONNECT:
                    callback.fragment.promoteLoader.hideDialog();
                    // The page is unchanged, so the retry fetches the same page with the same
                    // view.
                    PromoteRecordFragment.requestRecords(callback.fragment, view);
                    break;
                default:
            }
        } catch (Exception e1) {
            // a response that cannot be parsed leaves the list unchanged
        } finally {
            // Runs for every outcome so a failed, rejected or retried request never leaves loading
            // set and blocks later pulls.
            callback.fragment.loading = false;
            callback.fragment.listView.stopRefresh();
            callback.fragment.listView.stopLoadMore();
            callback.fragment.updateEmptyView();
        }

    }
}
