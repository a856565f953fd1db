/*
 * Applies one image-upload reply on the UI thread. On OK with status 1, the cleaned "data" path is
 * placed at this image's index in the shared list. submitItem is then called if no entry is still
 * the "IMAGEPATH" placeholder. FAILED and TIMEOUT each dismiss the loading dialog and increase a
 * counter on the activity, and a notice appears only when that counter becomes exactly 1.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ImageListResultTask implements Runnable {
    final ImageListCallback owner;
    private final JSONObject json;
    private final int index;
    private final List imageList;
    /**
     * Used only in the log line.
     */
    private final int total;
    private final ResponseListener.Response response;

    ImageListResultTask(ImageListCallback callback, ResponseListener.Response response, JSONObject obj, List list, int i, int total) {
        this.owner = callback;
        this.response = response;
        this.json = obj;
        this.imageList = list;
        this.index = i;
        this.total = total;
    }

    @Override
    public void run() {
        // Counts the filled entries across the loop below.
        int i = 0;
        switch (this.response.getCode()) {
            case OK:
                try {
                    if (this.json.getInt("status") == 1) {
                        // Strips quotes, backslashes and brackets, so a data value of ["a.jpg"] is
                        // stored as a.jpg.
                        String myResult = this.json.getString("data").replace("\"", "").replace("\\", "").replace("[", "").replace("]", "");
                        this.imageList.set(this.index, myResult);
                        Logger.debug("ShopCarObjectUpAddActivity", "myNetImgPath:" + this.imageList.size() + ">>>listimage.size()" + this.total);
                        // Submit once no entry is still the "IMAGEPATH" placeholder
                        int j = 0;
                        while (j < this.imageList.size()) {
                            if (!"IMAGEPATH".equals(this.imageList.get(j))) {
                                i++;
                            }
                            // The count can equal the size only on the last pass, when every entry
                            // is filled, so submitItem runs at most once per reply. An empty list
                            // never runs the loop.
                            if (i == this.imageList.size()) {
                                this.owner.activity.submitItem();
                            }
                            j++;
                        }
                    }
                    // This runs on OK even when status is not 1. A missing "info" key falls into
                    // the catch block.
                    Logger.debug("ShopCarObjectUpAddActivity", "obj.getString" + this.json.getString("info"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case FAILED:
                this.owner.activity.loadingDialog.dismiss();
                // pageIndex increases on each FAILED reply, and the server's "info" text is shown
                // only when it becomes 1.
                this.owner.activity.pageIndex = this.owner.activity.pageIndex + 1;
                if (this.owner.activity.pageIndex == 1) {
                    try {
                        Logger.debug("ShopCarObjectUpAddActivity", "getperimageFAILED" + this.json.getString("info"));
                        this.owner.activity.showNotice(this.json.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case TIMEOUT:
                this.owner.activity.loadingDialog.dismiss();
                // selectedIndex increases on each TIMEOUT reply, and the timeout notice is shown
                // only when it becomes 1.
                this.owner.activity.selectedIndex = this.owner.activity.selectedIndex + 1;
                if (this.owner.activity.selectedIndex == 1) {
                    this.owner.activity.showNotice(this.owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), LoadingToast.LoadState.LOAD_FAILURE);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
