/*
 * Shows the server's info text as a short toast on the bank selector; BankResponseCallback runs it
 * through runOnUiThread.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class ShowBankErrorRunnable implements Runnable
{
  private final String message;
  final BankResponseCallback owner;
  
  ShowBankErrorRunnable(BankResponseCallback owner, String message)
  {
    this.owner = owner;
    this.message = message;
  }
  
  @Override
  public void run()
  {
    LoadingToast.showLoadingToast(this.owner.bank,this.message, Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
  }
}
