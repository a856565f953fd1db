/*
 * Its handleMessage is empty, so any message sent to it has no effect.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;

class PayPasswordHandler extends Handler
{
  final PersonSetPayPassword owner;
  
  PayPasswordHandler(PersonSetPayPassword owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void handleMessage(Message msg) {}
}
