/*
 * Serves as the image loader's callback for recommended-list photos; its start, complete and
 * failure hooks do nothing.
 */
package com.qualarel.didi.business.me;

import android.graphics.Bitmap;

import com.qualarel.didi.business.cache.BitmapCallback;

class ImageLoadListener implements BitmapCallback {
    final RecommendedListFragment.RecommendedAdapter adapter;

    ImageLoadListener(RecommendedListFragment.RecommendedAdapter adapterRef) {
        adapter = adapterRef;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(Bitmap bitmap) {

    }

    @Override
    public void onFailure() {

    }
}
