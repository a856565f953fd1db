/*
 * Click handler that opens PersonSelectorBank from PersonBindCard with startActivityForResult, so
 * its result returns to PersonBindCard's onActivityResult under request code 1.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class PersonBindCardSelectBankListener implements View.OnClickListener {
  PersonBindCardSelectBankListener(final PersonBindCard activity) {
    this.activity = activity;
  }

  final PersonBindCard activity;

  @Override
  public void onClick(final View v) {
    final Intent intent = new Intent(this.activity,
        PersonSelectorBank.class);
    this.activity.startActivityForResult(intent, 1);
  }
}
