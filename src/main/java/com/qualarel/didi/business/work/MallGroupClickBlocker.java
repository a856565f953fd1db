package com.qualarel.didi.business.work;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

/**
 * Prevents the user from expanding or collapsing the groups.
 */
class MallGroupClickBlocker implements OnGroupClickListener {
    final BusinessMallActivity activity;

    MallGroupClickBlocker(BusinessMallActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true consumes the click, so ExpandableListView never toggles a group by itself.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;	//don't allow the user to expand/collapse the group
    }
}
