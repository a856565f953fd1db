/*
 * Reads the project layout's measured height and fixes it as an explicit height, then gives the
 * project list the scroll view and that same height.
 */
package com.qualarel.didi.business.promote;

import android.widget.LinearLayout;

/**
 * 测量并设置支持项目布局、listview的高度
 */
class LayoutMeasureTask implements Runnable{

    final SendVoucherForClient client;

    LayoutMeasureTask(SendVoucherForClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Must run after layout, since getHeight returns 0 before the view is measured.
        client.changeLayoutHeight = client.projectChangeLayout.getHeight() ;
        client.projectChangeLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, client.changeLayoutHeight));
        client.projectListView.setScrollView(client.scrollView);
        client.projectListView.setFixedHeight(client.changeLayoutHeight);
    }
}
