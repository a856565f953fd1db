/*
 * Turns the bank array from BankResponseCallback into BankInfo objects and shows them; arg1 1 is
 * the only case handled.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PersonSelectorBankHandler extends Handler
{
  final PersonSelectorBank bank;
  
  PersonSelectorBankHandler(PersonSelectorBank bank)
  {
    this.bank = bank;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.arg1)
    {
    case 1:
    {
      // The layout is shown even when the array is null.
      this.bank.globalLayout.setVisibility(View.VISIBLE);
      JSONArray array = (JSONArray)msg.obj;
      if (array != null)
      {
        try
        {
          this.bank.banks = new ArrayList();
          for (int i = 0; i < array.length(); i++)
          {
            JSONObject item = array.getJSONObject(i);
            SafeJsonReader reader = new SafeJsonReader(item);
            // JSON bid becomes the code returned on selection, while JSON code is stored as the
            // remark.
            PersonSelectorBank.BankInfo bankInfo = bank.new BankInfo();
            bankInfo.setCode(reader.getString("bid"));
            bankInfo.setName(reader.getString("name"));
            bankInfo.setRemark(reader.getString("code"));
            bankInfo.setIconUrl(reader.getString("icon"));
            this.bank.banks.add(bankInfo);
          }
          // The parsed banks are appended to searchResults, which BankItemClickListener indexes by
          // row.
          this.bank.searchResults.addAll(this.bank.banks);
        }
        catch (Exception e)
        {
          // parse errors are ignored; whatever was read so far is shown
        }
      }
      // With a null array, banks keeps its previous value and the adapter is rebuilt from it.
      PersonSelectorBank.BankAdapter adapter = this.bank.new BankAdapter(this.bank, this.bank.banks);
      this.bank.listView.setAdapter(adapter);
      break;
    }
    default:
      break;
    }
  }
}
