/*
 * Applies a delete response on the UI thread: on OK it drops the row at the stored position,
 * refreshes the adapter and updates the empty view; any other code leaves the list alone.
 */
package com.qualarel.didi.business.promote;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

class DeleteResultRunnable implements Runnable {
    final VoucherDeleteCallback callback;
    private final ResponseListener.Response response;
    private final int position;

    DeleteResultRunnable(VoucherDeleteCallback callback, ResponseListener.Response response, int position) {
        this.callback = callback;
        this.response = response;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            // A body that is not JSON throws before the code is checked, so even an OK response
            // leaves the list unchanged.
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
            reader.getString("info");
            switch (response.getCode()) {
                case OK:
                    // Removal is by the index captured when the row was bound, not by id.
                    callback.fragment.records.remove(position);
                    callback.fragment.adapter.notifyDataSetChanged();
                    callback.fragment.updateEmptyView();
                    break;
                default:
                    break;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
