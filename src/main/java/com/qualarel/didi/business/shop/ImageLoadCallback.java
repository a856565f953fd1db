/*
 * Tracks the loading of one pager page in ShopAddServerPicActivity, bound to that page's view and
 * its index in pageViews.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Bitmap;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.BitmapCallback;
import com.qualarel.didi.business.view.TouchImageView;

class ImageLoadCallback implements BitmapCallback {
    final ShopAddServerPicActivity activity;
    private final TouchImageView view;
    private final int index;
    ImageLoadCallback(ShopAddServerPicActivity activity, TouchImageView view, int i) {
        super();
        this.activity = activity;
        this.view = view;
        this.index = i;
    }

    @Override
    public void onStart() {
        // On start the view gets a placeholder image and is appended to pageViews.
        this.view.setImageResource(R.drawable.detail_pic);
        activity.pageViews.add(this.view);
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        // On completion the view is stored at its index if that slot exists, else appended; the
        // bitmap is not used here, and onFailure does nothing.
        if (index < activity.pageViews.size()) {
            activity.pageViews.set(index, this.view);
        } else {
            activity.pageViews.add(this.view);
        }
    }

    @Override
    public void onFailure() {
    }
}
