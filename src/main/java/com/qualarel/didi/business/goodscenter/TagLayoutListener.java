/*
 * Global layout listener that draws a TagCloudLinkView's tags on the first layout pass. It sets
 * the view's initialized flag so that later layout passes skip the redraw.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.ViewTreeObserver;

class TagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TagCloudLinkView view;

    TagLayoutListener(TagCloudLinkView tagCloudLinkView) {
        this.view = tagCloudLinkView;
    }

    @Override
    public void onGlobalLayout() {
        // 仅在首次布局时绘制标签
        if (!view.initialized) {
            view.initialized = true;
            view.drawTags();
        }
    }

}
