/*
 * Loads a rank group's members the first time the group is expanded.
 */
package com.qualarel.didi.business.me;

import android.widget.ExpandableListView;

/** @see com.qualarel.didi.business.me.RecommendedListFragment*/
class RecommendedGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final RecommendedListFragment fragment;
    RecommendedGroupExpandListener(RecommendedListFragment listFragment) {
        fragment = listFragment;
    }

    @Override
    public void onGroupExpand(int index) {
        // Groups whose count string is "0" send no request.
        if (!((RecommendedListFragment.RecommendedItem) fragment.groups.get(index)).getCount().equals("0")) {
            // An index already present in childrenMap means its members arrived earlier, so
            // expanding again sends nothing. The load passes a null view.
            if (!fragment.childrenMap.containsKey(index)) {
                fragment.loadChildren(((RecommendedListFragment.RecommendedItem) fragment.groups.get(index)).getRankId(), index, null);
            }
        }

    }
}
