package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.debug.Logger;

class BankItemClickListener implements AdapterView.OnItemClickListener
{
  final PersonSelectorBank bank;
  
  BankItemClickListener(PersonSelectorBank paramPersonSelectorBank)
  {
    this.bank = paramPersonSelectorBank;
  }
  
  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // position is looked up in searchResults, so the adapter shown must be built from that list in
    // the same order.
    Logger.debug("PersonSelectorBank", "你选择了" + ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(paramInt)).getName());
    Intent localIntent = new Intent();
    localIntent.putExtra("bid", ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(paramInt)).getCode());
    Logger.debug("PersonSelectorBank", "icon=" + ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(paramInt)).getIconUrl());
    localIntent.putExtra("icon", ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(paramInt)).getIconUrl());
    localIntent.putExtra("name", ((PersonSelectorBank.BankInfo)this.bank.searchResults.get(paramInt)).getName());
    // -1 is RESULT_OK. The caller gets the bid, icon and name extras, then the selector closes.
    this.bank.setResult(-1, localIntent);
    this.bank.finish();
  }
}
