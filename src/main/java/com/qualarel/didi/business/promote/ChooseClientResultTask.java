/*
 * Parses one page of the client-list response on the UI thread and writes the result into the
 * SendVoucherChooseClient screen's shared fields: the clients list, the saved first-page
 * selections, verifyTime, searchKeyword and the pull-to-load state. An empty page tag marks a
 * first page or refresh, which clears the list before appending; any other tag appends. Both the
 * normal path and the JSON error path clear loadingFlag and stop the list's refresh and load-more
 * indicators.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ChooseClientResultTask implements Runnable{

    private final Response response;
    private final String pageTag;
    final ChooseClientCallback callback;

    ChooseClientResultTask(ChooseClientCallback callback, Response response, String pageTag) {
        this.callback = callback;
        this.response = response;
        this.pageTag = pageTag;
    }

    @Override
    public void run() {
        // Starts empty so the failure notice in the catch block has a value even when parsing
        // fails before info is read.
        String info = "";
        try {
            JSONObject responseJson = new JSONObject(response.getData());
            SafeJsonReader safeJson = new SafeJsonReader(responseJson);
            info = safeJson.getString("info");
            int status = safeJson.getInt("status");
            switch (response.getCode()) {
                // Transport success alone is not enough; the body's status must also be 1,
                // otherwise the server's info text is shown as a failure.
                case OK:
                    if (status == 1) {
                        callback.chooseClient.clientLayout.setVisibility(View.VISIBLE);
                        JSONObject data = responseJson.getJSONObject("data");
                        JSONArray lists = data.getJSONArray("lists");
                        // An empty page tag means the first page, so earlier rows are dropped
                        // before the new ones are added.
                        if (pageTag.equals("")) {
                            callback.chooseClient.clients.clear();
                        }
                        for (int i = 0; i < lists.length(); i++) {
                            JSONObject item = lists.getJSONObject(i);

                            SafeJsonReader jsonReader = new SafeJsonReader(item);
                            SendVoucherChooseClient.ClientItem client = callback.chooseClient.new ClientItem();
                            client.setUserId(jsonReader.getString("id"));
                            client.setAvatarUrl(jsonReader.getString("photo"));
                            client.setAccumulatedMoney(jsonReader.getString("order_total"));
                            client.setAccumulatedCount(jsonReader.getString("total"));
                            client.setName(jsonReader.getString("nickname"));
                            // Every row gets the same remark, the response-wide count value, not a
                            // per-client field.
                            client.setRemark(data.getString("count"));

                            // Selections saved by row index in clientsByKey are re-applied only
                            // when the first page is reloaded, so a refreshed first page keeps the
                            // ticks the user had set.
                            if (pageTag.equals("")) {
                                if (callback.chooseClient.clientsByKey.containsKey(i + "")) {
                                    if ((Boolean) callback.chooseClient.clientsByKey.get(i + "")) {
                                        client.setSelected(true);
                                    }
                                }
                            }

                            callback.chooseClient.clients.add(client);

                            // verifyTime is taken from the last item of the page, e.g. the tenth
                            // row of a 10-item page, and is left unchanged when the page is empty.
                            if (i == lists.length() - 1) {
                                callback.chooseClient.verifyTime = jsonReader.getString("verify_time");
                            }
                        }
                        callback.chooseClient.updateEmptyView();

                        // searchKeyword receives the total count string from data.
                        callback.chooseClient.searchKeyword = data.getString("count");
                        callback.chooseClient.clientAdapter.notifyDataSetChanged();
                        // A page shorter than 10 rows is taken as the last page, so pull-to-load
                        // is turned off; e.g. 7 rows disables it.
                        if (lists.length() < 10) {
                            callback.chooseClient.clientList.setPullLoadEnable(false);
                        }
                        // Loading is also turned off once the list holds as many rows as the
                        // server's count, compared as strings, e.g. count "20" with 20 loaded
                        // rows.
                        if (data.getString("count").equals(callback.chooseClient.clients.size() + "")) {
                            callback.chooseClient.clientList.setPullLoadEnable(false);
                        }
                    } else {
                        callback.chooseClient.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    }
                    break;
                case FAILED:
                    callback.chooseClient.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case TIMEOUT:
                    callback.chooseClient.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                // On RECONNECT the loader is released and the same page is requested again with
                // the flag true.
                case RECONNECT:
                    callback.chooseClient.clientLoader.release();
                    callback.chooseClient.loadClients(pageTag, true);
                    break;

            }
            // Runs after every code, RECONNECT included, so the flag is cleared after the reload
            // call above.
            callback.chooseClient.loadingFlag = false;
            callback.chooseClient.clientList.stopRefresh();
            callback.chooseClient.clientList.stopLoadMore();
        } catch (JSONException e) {
            e.printStackTrace();
            callback.chooseClient.loadingFlag = false;
            callback.chooseClient.clientList.stopRefresh();
            callback.chooseClient.clientList.stopLoadMore();
            callback.chooseClient.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
        }
    }
}
