/*
 * Bitmap load callback for ad_img paths that were prefixed with the image host; like
 * DetailThumbCallback, it shows the daili_detail drawable at start and on failure and does nothing
 * on success.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Bitmap;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.BitmapCallback;

class DetailThumbFallbackCallback implements BitmapCallback {
    final DetailFillRunnable owner;

    DetailThumbFallbackCallback(DetailFillRunnable owner) {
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
