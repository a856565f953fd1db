/*
 * Does nothing when run; PayPasswordWatcher posts it once the last box is filled.
 */
package com.qualarel.didi.business.me;

class EmptyRunnable implements Runnable
{
  final PayPasswordWatcher owner;
  
  EmptyRunnable(PayPasswordWatcher owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run() {}
}
