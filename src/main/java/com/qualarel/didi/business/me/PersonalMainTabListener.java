/*
 * Tab update listener for PersonalMainActivity that ignores every dispatched tab target and state;
 * apart from holding the activity reference, it has no effect.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.tabhome.TabHomeState;
import com.qualarel.didi.business.tabhome.TabTarget;
import com.qualarel.didi.business.tabhome.TabUpdateListener;

class PersonalMainTabListener implements TabUpdateListener {

    final PersonalMainActivity activity;

    PersonalMainTabListener(PersonalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDispatch(TabTarget tabTarget, TabHomeState state) {
        /** do nothing */
    }
}
