/*
 * Parses each page of combo entries for BusinessCheckComboActivity. It merges the page into the
 * activity's comboAdapter model, updates the paging fields, then posts ComboListUpdateTask to
 * refresh the list on the UI thread.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.ShopDetail;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ComboListCallback implements ResponseListener {
    final BusinessCheckComboActivity activity;

    ComboListCallback(BusinessCheckComboActivity activity) {
        super();
        this.activity = activity;
    }

    public void onResult(Response result) {
        Logger.debug("BusinessCheckComboActivity", result.getData());
        try {
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(result.getData()));
            // A reply whose status is not "1" changes nothing and posts no update.
            if (reader.getString("status").equals("1")) {
                // The first page replaces the model and later pages append to it. pageIndex then
                // holds the size of the latest page only; for example, a second page of 4 entries
                // sets it to 4, whatever the total.
                if (activity.firstPage) {
                    activity.comboAdapter = ComboInfo.fromJson(result.getData());
                    activity.firstPage = false;
                    activity.pageIndex = activity.comboAdapter.getUserArr().size();
                } else {
                    ArrayList<ShopDetail> pageUsers = ComboInfo.fromJson(result.getData()).getUserArr();
                    activity.comboAdapter.getUserArr().addAll(pageUsers);
                    activity.pageIndex = pageUsers.size();
                }
                Logger.debug("BusinessCheckComboActivity","---" + activity.comboAdapter.toString());
                ArrayList<ShopDetail> users = activity.comboAdapter.getUserArr();
                if (users.size() > 0) {
                    // Takes getHours of the last entry in the merged list, and keeps the old value
                    // when the list is empty.
                    activity.lastGetTime = users.get(users.size() - 1).getHours();
                }
                activity.runOnUiThread(new ComboListUpdateTask(this));
            }
        } catch (JSONException e) {
            // Non-JSON data is only printed: no update task runs, so loadingMore is not cleared on
            // this path.
            e.printStackTrace();
        }
    }
}
