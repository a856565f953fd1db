package com.qualarel.didi.business.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.common.CacheDirs;

import java.io.File;

/**
 * Saves the framed part of the picture as a JPEG in hengtu/ImgCache and returns its path in
 * "BACK_PATH" with RESULT_OK.
 */
class ClipConfirmClickListener implements View.OnClickListener {

    private final PreclipActivity activity;

    ClipConfirmClickListener(PreclipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        File file = new File(CacheDirs.getImgCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        ImageUtils.saveBitmap(file, activity.getScreenshot(), 100);
        Intent intent = new Intent();
        intent.putExtra("BACK_PATH", file.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
