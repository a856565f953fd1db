package com.qualarel.didi.business.me;

/**
 * Calls loadBanks on the selector when run.
 */
class BankLoadRunnable implements Runnable
{
  final PersonSelectorBank bank;
  
  BankLoadRunnable(PersonSelectorBank paramPersonSelectorBank)
  {
    this.bank = paramPersonSelectorBank;
  }
  
  @Override
  public void run()
  {
    this.bank.loadBanks();
  }
}
