/*
 * Keeps at most one brand group open: expanding a group collapses every other group index below
 * the adapter's group count.
 */
package com.qualarel.didi.business.shop;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ShopCarObjectSelectType activity;

    GroupExpandListener(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            if (i != groupPosition) {
                activity.expandableListView.collapseGroup(i);
            }
        }
    }
}
