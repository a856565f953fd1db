/*
 * Refilters the bank list on every text change: the trimmed search text goes to
 * PersonSelectorBank.filterBanks, the result replaces searchResults, and either the no-result view
 * or the list is shown.
 */
package com.qualarel.didi.business.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (this.bank.searchBox.getText().toString().trim() != null)
    {
      String text = this.bank.searchBox.getText().toString().trim();
      // E.g. text " ab " is filtered as "ab".
      this.bank.searchResults = this.bank.filterBanks(text);
      if (this.bank.searchResults.size() == 0)
      {
        // An empty match shows the no-result view instead of the list.
        this.bank.noResultLayout.setVisibility(View.VISIBLE);
        this.bank.listView.setVisibility(View.GONE);
      }
      else
      {
        this.bank.noResultLayout.setVisibility(View.GONE);
        this.bank.listView.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      this.bank.searchResults = this.bank.banks;
    }
    // A new adapter over searchResults is set each time, so the list rows and the positions
    // BankItemClickListener reads from searchResults come from the same list.
    PersonSelectorBank.BankAdapter adapter = this.bank.new BankAdapter(this.bank, this.bank.searchResults);
    this.bank.listView.setAdapter(adapter);
  }
}
