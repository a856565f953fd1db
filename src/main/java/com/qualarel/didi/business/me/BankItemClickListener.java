/*
 * Handles a tap on a row of the bank selector: the bank at that position in searchResults is
 * returned to the calling screen as intent extras, and the selector closes.
 */
package com.qualarel.didi.business.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.debug.Logger;

class BankItemClickListener implements AdapterView.OnItemClickListener
{
  final PersonSelectorBank bank;
  
  BankItemClickListener(PersonSelectorBank bank)
  {
    this.bank = bank;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Position is looked up in searchResults, so that list must line up with the adapter's rows.
    Logger.debug("PersonSelectorBank", "你选择了" + ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(position)).getName());
    Intent intent = new Intent();
    // bid carries getCode, which PersonSelectorBankHandler fills from the JSON bid field.
    intent.putExtra("bid", ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(position)).getCode());
    Logger.debug("PersonSelectorBank", "icon=" + ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(position)).getIconUrl());
    intent.putExtra("icon", ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(position)).getIconUrl());
    intent.putExtra("name", ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(position)).getName());
    // The caller gets the bid, icon and name extras, then the selector closes.
    this.bank.setResult(Activity.RESULT_OK, intent);
    this.bank.finish();
  }
}
