/*
 * Routes a back-control tap on the account management screen into the activity's normal back
 * handling.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class AccountBackClickListener implements View.OnClickListener {
    final PersonalSettingAccountManage activity;

    AccountBackClickListener(PersonalSettingAccountManage ref) {
        this.activity = ref;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
