/*
 * Records the height of the list's content view into its contentHeight after the first global
 * layout, then unregisters itself so it runs once per registration.
 */
package com.qualarel.didi.business.view;

import android.view.ViewTreeObserver;

class ExpandableListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XExpandableListView list;

    ExpandableListLayoutListener(XExpandableListView listView) {
        this.list = listView;
    }
    @Override
    public void onGlobalLayout() {
        list.contentHeight = list.contentView.getHeight();
        list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
