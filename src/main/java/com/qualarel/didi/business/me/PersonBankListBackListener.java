/*
 * Click handler that closes the PersonBankList activity by calling finish() on it.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonBankListBackListener implements View.OnClickListener {
  PersonBankListBackListener(final PersonBankList activity) {
    this.activity = activity;
  }

  final PersonBankList activity;

  @Override
  public void onClick(final View v) {
    this.activity.finish();
  }
}
