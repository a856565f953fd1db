/*
 * Receives the load events for one picture in the full-screen viewer ShopServerItemDetailPic.
 * onStart shows the owner's placeholder and appends the view to pics, and onComplete stores it
 * again at its position. A failure leaves the placeholder.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Bitmap;

import com.qualarel.didi.business.cache.BitmapCallback;
import com.qualarel.didi.business.view.TouchImageView;

class ShopServerPicCallback implements BitmapCallback {
    final ShopServerItemDetailPic owner;

    private final TouchImageView view;
    private final int position;

    ShopServerPicCallback(ShopServerItemDetailPic owner, TouchImageView view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override public void onStart() {
        view.setImageResource(owner.placeholderRes);
        owner.pics.add(view);
    }

    @Override public void onComplete(Bitmap bitmap) {
        // Replaces slot position, so that slot must already have been filled by onStart appends.
        owner.pics.set(position, view);
    }

    @Override public void onFailure() { }
}
