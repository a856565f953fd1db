/*
 * Image-loading callback for SendVoucherInfo's receiptor adapter whose start, completion and
 * failure handlers all do nothing, so any loaded bitmap is ignored here.
 */
package com.qualarel.didi.business.promote;

import android.graphics.Bitmap;

import com.qualarel.didi.business.cache.BitmapCallback;

class NoOpImageCallback implements BitmapCallback {

    final SendVoucherInfo.ReceiptorAdapter owner;

    NoOpImageCallback(SendVoucherInfo.ReceiptorAdapter owner) {
        this.owner = owner;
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
