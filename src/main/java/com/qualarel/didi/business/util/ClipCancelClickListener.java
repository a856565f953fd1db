/*
 * Cancel button handler for the crop screen. It empties the shared image selection, returns the
 * original file path as BACK_PATH with a cancelled result, and then leaves as if back were
 * pressed.
 */
package com.qualarel.didi.business.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.imagebrowse.album.ImageSelection;

class ClipCancelClickListener implements View.OnClickListener {

    private final PreclipActivity activity;

    /** ******************** 初始化 ********************* **/

    ClipCancelClickListener(PreclipActivity activity) {
        this.activity = activity;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void onClick(View view) {
        ImageSelection.selectedImages.clear();
        Intent intent = new Intent();
        intent.putExtra("BACK_PATH", activity.filePath);
        // The result is set before onBackPressed so that the caller receives the path together
        // with the cancellation.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.onBackPressed();
    }
}
