/*
 * Opens PersonBankDetail for the tapped card, copying that card's fields from the activity's
 * bankItems into intent extras. The position is used directly as an index into bankItems, so it
 * depends on the adapter having been built over the same list PersonBankListHandler filled.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PersonBankListItemClickListener implements
    AdapterView.OnItemClickListener {
  PersonBankListItemClickListener(final PersonBankList activity) {
    this.activity = activity;
  }

  final PersonBankList activity;

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view,
      int position, final long id) {
    final Intent intent = new Intent();
    intent.putExtra("bank_icon",
        ((PersonBankList.BankInfo) this.activity.bankItems.get(position)).getIconUrl());
    intent.putExtra("bank_name",
        ((PersonBankList.BankInfo) this.activity.bankItems.get(position)).getBankName());
    intent.putExtra("bank_num",
        ((PersonBankList.BankInfo) this.activity.bankItems.get(position)).getBankNum());
    // Extra "name" carries getBranch() and "bank_sub_name" carries getHolderName(); the detail
    // screen must read them under these keys.
    intent.putExtra("name", ((PersonBankList.BankInfo) this.activity.bankItems.get(position)).getBranch());
    intent.putExtra("bank_sub_name",
        ((PersonBankList.BankInfo) this.activity.bankItems.get(position)).getHolderName());
    // The cid extra carries getId(), which the handler parsed from the cid key.
    intent.putExtra("cid", ((PersonBankList.BankInfo) this.activity.bankItems.get(position)).getId());
    intent.setClass(this.activity, PersonBankDetail.class);
    this.activity.startActivity(intent);
  }
}
