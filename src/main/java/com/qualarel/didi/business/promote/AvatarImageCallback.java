/*
 * Bitmap-load callback that puts a finished image into one client row's circular avatar view;
 * start and failure do nothing, so a failed load leaves whatever the view already showed.
 */
package com.qualarel.didi.business.promote;

import android.graphics.Bitmap;

import com.qualarel.didi.business.cache.BitmapCallback;
import com.qualarel.didi.business.view.CircleImageView;

/**
 * 客户item的头像的图片加载
 */
class AvatarImageCallback implements BitmapCallback {
    private final CircleImageView avatarView;
    final SendVoucherChooseClient.ClientAdapter adapter;

    AvatarImageCallback(SendVoucherChooseClient.ClientAdapter adapter, CircleImageView avatarView) {
        this.adapter = adapter;
        this.avatarView = avatarView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        avatarView.setImageBitmap(bitmap);
    }

    @Override
    public void onFailure() {
    }
}
