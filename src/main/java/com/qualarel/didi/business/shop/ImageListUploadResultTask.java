/*
 * Applies the result of one image upload in a batch on the UI thread. On OK with status 1, it
 * cleans the returned path and writes it into the shared list at this task's index. Once no entry
 * still holds the "IMAGEPATH" marker, it calls submitCombo. FAILED and TIMEOUT dismiss the loading
 * dialog and increment a counter on the activity; a notice is shown only when that counter reaches
 * 1.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ImageListUploadResultTask implements Runnable {

    final ImageListUploadCallback parent;

    private final ResponseListener.Response response;
    private final JSONObject json;
    private final List imagePaths;
    private final int index;
    /**
     * Used only in the debug log below; completion is judged from the list contents instead.
     */
    private final int imageCount;

    ImageListUploadResultTask(ImageListUploadCallback callback, ResponseListener.Response response, JSONObject json, List imagePaths, int index, int count) {
        this.parent = callback;
        this.response = response;
        this.json = json;
        this.imagePaths = imagePaths;
        this.index = index;
        this.imageCount = count;
    }

    @Override
    public void run() {
        switch (this.response.getCode()) {
            case OK:
                try {
                    if (this.json.getInt("status") == 1) {
                        String jsonStr = this.json.getString("data");

                        // Removes quotes, backslashes and square brackets, so ["a.jpg"] becomes
                        // a.jpg. Any of these characters inside the path itself are removed as
                        // well.
                        String myclearjsonStr = jsonStr.replace("\"", "");
                        String clearjsonStr = myclearjsonStr.replace("\\", "");
                        String mystrjsonStr = clearjsonStr.replace("[", "");
                        String clearRyjsonStr = mystrjsonStr.replace("]", "");

                        // Replaces the placeholder at this index. The list must already have an
                        // entry there, or set throws IndexOutOfBoundsException.
                        this.imagePaths.set(this.index, clearRyjsonStr);
                        Logger.debug("ShopServiceComboUpAddActivity", "myNetImgPath:" + this.imagePaths.size() + ">>>listimage.size()" + this.imageCount);

                        // Counts entries that no longer equal "IMAGEPATH". The count can only
                        // reach the list size on the last iteration, so submitCombo runs at most
                        // once per task. For example, with three paths it runs only when all three
                        // are replaced.
                        int finishnum = 0;
                        for (int i = 0; i < this.imagePaths.size(); i++) {
                            if (!"IMAGEPATH".equals(this.imagePaths.get(i))) {
                                finishnum++;
                            }
                            if (finishnum == this.imagePaths.size()) {
                                this.parent.activity.submitCombo();
                            }

                        }
                    }
                    // Logged for every OK reply, including one whose status is not 1. A missing
                    // "info" throws into the catch below.
                    Logger.debug("ShopServiceComboUpAddActivity", "obj.getString" + this.json.getString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case FAILED:
                this.parent.activity.loadingDialog.dismiss();
                // pendingIndex counts FAILED replies. The server's "info" is shown only when the
                // counter becomes 1, so later failures stay silent while it remains above 1.
                this.parent.activity.pendingIndex++;
                if (this.parent.activity.pendingIndex == 1) {
                    try {
                        Logger.debug("ShopServiceComboUpAddActivity", "getperimageFAILED" + this.json.getString("info"));
                        this.parent.activity.showNotice(this.json.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TIMEOUT:
                this.parent.activity.loadingDialog.dismiss();
                // pendingCode does the same for TIMEOUT replies, using a fixed timeout message.
                this.parent.activity.pendingCode++;
                if (this.parent.activity.pendingCode == 1) {
                    this.parent.activity.showNotice(this.parent.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), LoadingToast.LoadState.LOAD_FAILURE);
                }
                break;
            default:
                break;
        }
    }
}
