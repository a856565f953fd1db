/*
 * Fits the loaded bitmap to the crop frame after the clip view draws it. The image is scaled so
 * that it covers the frame in both directions and is centred on the frame. The result is then
 * shown through the activity's image matrix.
 */
package com.qualarel.didi.business.util;

import android.widget.ImageView;

class ClipCallbackImpl implements ClipView.ClipCallback {

    private final PreclipActivity activity;

    ClipCallbackImpl(PreclipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClip() {

        // The clip view calls back on every draw, so clearing the callback first makes this
        // fitting run only once.
        activity.clipView.clearCallback();

        int height = activity.clipView.getClipHeight();
        int width = activity.clipView.getClipWidth();
        int left = activity.clipView.getClipLeft() + width / 2;
        int top = activity.clipView.getClipTop() + height / 2;

        // 进行大小的缩放
        int bmpHeight = activity.bitmap.getHeight();
        int bmpWidth = activity.bitmap.getWidth();
        float scale = 1;
        // The larger ratio is taken so that both sides cover the frame. For example, a 300x300
        // frame over a 600x400 bitmap gives ratios 0.5 and 0.75, so the scale is 0.75 and the
        // image becomes 450x300.
        if (width * 1.0f / bmpWidth > height * 1.0f / bmpHeight) {
            scale = width * 1.0f / bmpWidth;
        } else {
            scale = height * 1.0f / bmpHeight;
        }
        float offsetX = left - bmpWidth * scale / 2; // 图的最左边
        // The frame is measured in the full-content overlay, which is taller than the image view
        // by topOffset. Subtracting that offset moves the position into the image view's
        // coordinates.
        float offsetY = top - (activity.clipView.getTopOffset() + bmpHeight * scale / 2); // 图的最上边

        // 设置图片模式
        activity.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // postScale and postTranslate apply on top of whatever imageMatrix already holds.
        activity.imageMatrix.postScale(scale, scale);
        activity.imageMatrix.postTranslate(offsetX, offsetY);
        activity.imageView.setImageMatrix(activity.imageMatrix);

        // 重新绘制图片
        activity.imageView.setImageBitmap(activity.bitmap);
    }
}
