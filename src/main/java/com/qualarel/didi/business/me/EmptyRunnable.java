package com.qualarel.didi.business.me;

/**
 * Does nothing when run, so posting it has no effect.
 */
class EmptyRunnable implements Runnable
{
  final PayPasswordWatcher owner;
  
  EmptyRunnable(PayPasswordWatcher paramPersonSetPayPassword1)
  {
    this.owner = paramPersonSetPayPassword1;
  }
  
  @Override
  public void run() {}
}
