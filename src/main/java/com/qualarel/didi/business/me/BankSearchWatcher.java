package com.qualarel.didi.business.me;

import android.text.Editable;
import android.text.TextWatcher;

class BankSearchWatcher implements TextWatcher
{
  final PersonSelectorBank bank;
  
  BankSearchWatcher(PersonSelectorBank bank)
  {
    this.bank = bank;
  }
  
  @Override
  public void afterTextChanged(Editable s) {}
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  /**
   * Rebuilds searchResults from the trimmed text on every change and sets a fresh adapter on it.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (this.bank.searchBox.getText().toString().trim() != null)
    {
      String text = this.bank.searchBox.getText().toString().trim();
      this.bank.searchResults = this.bank.filterBanks(text);
      if (this.bank.searchResults.size() == 0)
      {
        // 0 is VISIBLE and 8 is GONE, so an empty match shows the no-result view instead of the
        // list.
        this.bank.noResultLayout.setVisibility(0);
        this.bank.listView.setVisibility(8);
      }
      else
      {
        this.bank.noResultLayout.setVisibility(8);
        this.bank.listView.setVisibility(0);
      }
    }
    else
    {
      this.bank.searchResults = this.bank.banks;
    }
    PersonSelectorBank.BankAdapter adapter = this.bank.new BankAdapter(this.bank, this.bank.searchResults);
    this.bank.listView.setAdapter(adapter);
  }
}
