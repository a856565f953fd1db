/*
 * Back button listener for PersonalEditActivity that hands the click to the activity's standard
 * back handling.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class EditBackClickListener implements View.OnClickListener {
    final PersonalEditActivity owner;
    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }

    EditBackClickListener(PersonalEditActivity personalEditActivity) {
        owner = personalEditActivity;
    }

}
