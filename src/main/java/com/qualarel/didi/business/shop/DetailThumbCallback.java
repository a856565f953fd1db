/*
 * Bitmap load callback for an ad_img URL that already starts with http: it shows the daili_detail
 * drawable in the photo view when loading starts and again on failure.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Bitmap;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.BitmapCallback;

class DetailThumbCallback implements BitmapCallback {
    final DetailFillRunnable owner;

    DetailThumbCallback(DetailFillRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        this.owner.activity.photoView.setImageResource(R.drawable.daili_detail);
    }

    @Override
    public void onComplete(Bitmap bitmap) {
    }

    @Override
    public void onFailure() {
        this.owner.activity.photoView.setImageResource(R.drawable.daili_detail);
    }
}
