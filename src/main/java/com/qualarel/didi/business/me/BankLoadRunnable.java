/*
 * Calls PersonSelectorBank.loadBanks when run, so a bank load can be posted as a task.
 */
package com.qualarel.didi.business.me;

class BankLoadRunnable implements Runnable
{
  final PersonSelectorBank bank;
  
  BankLoadRunnable(PersonSelectorBank bank)
  {
    this.bank = bank;
  }
  
  @Override
  public void run()
  {
    this.bank.loadBanks();
  }
}
