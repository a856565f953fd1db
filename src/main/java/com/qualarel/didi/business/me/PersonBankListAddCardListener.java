/*
 * Click handler that opens PersonVerificationPwd from the bank list, passing
 * PersonVerificationPwd.FROM_CHANGE under the extra key "from".
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class PersonBankListAddCardListener implements View.OnClickListener {
  PersonBankListAddCardListener(final PersonBankList activity) {
    this.activity = activity;
  }

  final PersonBankList activity;

  @Override
  public void onClick(final View view) {
    final Intent intent = new Intent(this.activity,
        PersonVerificationPwd.class);
    intent.putExtra("from", PersonVerificationPwd.FROM_CHANGE);
    this.activity.startActivity(intent);
  }
}
