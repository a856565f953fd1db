/*
 * Forwards any click on the view it is set on to XListView.handleClick.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class ListClickListener implements View.OnClickListener {
    final XListView list;

    ListClickListener(XListView listView) {
        this.list = listView;
    }

    @Override
    public void onClick(View view) {
        list.handleClick();
    }
}
