/*
 * Receives the load events for one picture on the detail page. onStart shows a placeholder and
 * appends the view to the activity's picViews. onComplete counts finished images in pageIndex and
 * stores the view at its own index, and a failure leaves the placeholder in place.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Bitmap;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.BitmapCallback;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.TopCropImageView;

class ShopServerImageCallback implements BitmapCallback {
    final ShopServerDetailLoader owner;

    private final TopCropImageView imageView;
    private final int index;

    ShopServerImageCallback(ShopServerDetailLoader owner, TopCropImageView imageView, int index) {
        this.owner = owner;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onStart() {
        imageView.setImageResource(R.drawable.detail_no_pic);
        owner.activity.picViews.add(imageView);
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        owner.activity.pageIndex++;
        Logger.debug("ShopServerDetailActivity", "imageCount:" + owner.activity.pageIndex);
        // set needs slot index to exist already, which depends on earlier onStart calls having
        // appended enough views.
        owner.activity.picViews.set(index, imageView);
    }

    @Override
    public void onFailure() {

    }
}
