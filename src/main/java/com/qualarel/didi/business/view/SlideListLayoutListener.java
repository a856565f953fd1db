/*
 * After the first global layout, saves the slide list's content view height as contentHeight and
 * unregisters, so the value is taken once.
 */
package com.qualarel.didi.business.view;

import android.view.ViewTreeObserver;

class SlideListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XSlideListView list;

    SlideListLayoutListener(XSlideListView listView) {
        list = listView;
    }

    @Override
    public void onGlobalLayout() {
        list.contentHeight = list.contentView.getHeight();
        list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
