/*
 * Group click listener for the turnover list. It keeps the activity reference but ignores all
 * click arguments and returns true for every group.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.widget.ExpandableListView;

class TurnoverGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final BusinessTurnoverActivity activity;

    TurnoverGroupClickListener(BusinessTurnoverActivity activity) {
        this.activity = activity;
    }

    // consume the click so groups cannot be collapsed
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
