/*
 * Click handler that closes the PersonBindCard activity by calling finish() on it.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonBindCardBackListener implements View.OnClickListener {
  PersonBindCardBackListener(final PersonBindCard activity) {
    this.activity = activity;
  }

  final PersonBindCard activity;

  @Override
  public void onClick(final View v) {
    this.activity.finish();
  }
}
