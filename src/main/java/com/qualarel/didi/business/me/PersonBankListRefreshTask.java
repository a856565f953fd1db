/*
 * Runnable that only calls loadBanks() on the given PersonBankList, so a reload of the card list
 * can be posted as a task.
 */
package com.qualarel.didi.business.me;

class PersonBankListRefreshTask implements Runnable {
  PersonBankListRefreshTask(final PersonBankList activity) {
    this.activity = activity;
  }

  final PersonBankList activity;

  @Override
  public void run() {
    this.activity.loadBanks();
  }
}
