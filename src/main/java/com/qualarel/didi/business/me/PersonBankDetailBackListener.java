/*
 * Closes the bank detail screen when the attached view is clicked, by calling finish on the given
 * activity.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonBankDetailBackListener implements View.OnClickListener {
    final PersonBankDetail detail;

    PersonBankDetailBackListener(PersonBankDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.finish();
    }
}
