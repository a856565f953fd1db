/*
 * Image listener for one banner, created by GoodsDetailsBinder with the banner's position in
 * ad_img. onStart shows the placeholder drawable and appends the view to GoodsDetails.imageViews.
 * onComplete counts loaded pages in pageCount and writes the view at its index, so that slot must
 * already exist in imageViews. Failures are ignored.
 */
package com.qualarel.didi.business.goodscenter;

import android.graphics.Bitmap;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.BitmapCallback;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.TopCropImageView;

class ImageLoadCallback implements BitmapCallback {
    private final TopCropImageView imageView;
    private final int index;

    final GoodsDetailsBinder binder;

    ImageLoadCallback(GoodsDetailsBinder binder, TopCropImageView imageView, int index) {
        this.binder = binder;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onStart() {
        imageView.setImageResource(R.drawable.daili_detail);
        binder.owner.details.imageViews.add(imageView);
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        binder.owner.details.pageCount++;
        Logger.debug("GoodsDetails", "imageCount:" + binder.owner.details.pageCount);
        binder.owner.details.imageViews.set(index, imageView);
    }

    @Override
    public void onFailure() {
    }


}
