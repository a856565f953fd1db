/*
 * Activity that opens the camera or the album according to intent extras, then returns the chosen
 * path or paths to the caller under getphoto.pathkey in the same intent. A canceled pick returns
 * RESULT_CANCELED with no data.
 */
package com.qualarel.didi.business.common;

import android.content.Intent;
import android.graphics.Bitmap;

import com.qualarel.didi.business.debug.Logger;

import java.util.ArrayList;

public class PhotoChoose extends PhotoActivity {
    /**
     * -1 marks a missing key, and a single picture is the default when no count is given.
     */
    int photoKey = -1;
    // 默认为单张图片
    int pictureNumber = 1;

    @Override
    public void initViews() {
        // Key 0 opens the camera, 2 opens the album with true, and any other value except -1 opens
        // it with false; for example, 1 gives openAlbum(false, pictureNumber).
        photoKey = getIntent().getIntExtra("getphoto.key", -1);
        pictureNumber = getIntent().getIntExtra("pictrue_number", 1);
        // The pick type and image name go into inherited fields before any open call below.
        pickMode = getIntent().getIntExtra("getphoto.type", 0);
        currentImageName = getIntent().getStringExtra("photo.name");
        // finish() does not end this method. With -1 it returns before the branches below, so
        // nothing is opened.
        if (photoKey == -1) {
            finish();
            return;
        }
        if (photoKey == 0) {
            openCamera();
        } else if (photoKey == 2) {
            openAlbum(true, pictureNumber);
        } else {
            openAlbum(false, pictureNumber);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onImageResult(String path, Bitmap bitmap) {
        // The incoming intent is reused, so the caller's own extras come back together with the
        // result path.
        Intent intent = getIntent();
        intent.putExtra("getphoto.pathkey", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onImagesResult(ArrayList mImagesPaths) {
        Intent intent = getIntent();
        // A multi-image result uses the same key as a single path, so the caller must know which
        // type to read.
        intent.putExtra("getphoto.pathkey", mImagesPaths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPickCanceled() {
        Logger.debug("zyx", "finish");
        setResult(RESULT_CANCELED);// 取消相机也返回
        finish();
    }
}
