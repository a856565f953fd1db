/*
 * Once the list's first layout pass is done, copies its content view's height into contentHeight
 * and removes itself, so it fires once.
 */
package com.qualarel.didi.business.view;

import android.view.ViewTreeObserver;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final XListView list;

    ListLayoutListener(XListView listView) {
        this.list = listView;
    }

	@Override
	public void onGlobalLayout() {
        list.contentHeight = list.contentView.getHeight();
        list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
