/*
 * Moves entry to the box at index: it is enabled, focused and given the keyboard, and the box
 * before is disabled, so one box at a time takes input.
 */
package com.qualarel.didi.business.me;

class FocusNextRunnable implements Runnable
{
  final PayPasswordWatcher owner;
  private final int index;
  
  FocusNextRunnable(PayPasswordWatcher owner, int index)
  {
    this.owner = owner;
    this.index = index;
  }
  
  @Override
  public void run()
  {
    owner.owner.pinInputs[index].setEnabled(true);
    owner.owner.pinInputs[index].requestFocus();
    owner.owner.showKeyboard(owner.owner.pinInputs[index]);
    
    if (index >= 1) {
    	owner.owner.pinInputs[index - 1].setEnabled(false);
    }
  }
}
