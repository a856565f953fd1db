/*
 * Closes the pay-password screen when a broadcast it was registered for arrives; the owner must
 * have registered it before that first call.
 */
package com.qualarel.didi.business.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseActivityReceiver extends BroadcastReceiver
{
  final PersonSetPayPassword owner;
  
  CloseActivityReceiver(PersonSetPayPassword owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Unregisters on the first broadcast, so it fires once.
    this.owner.unregisterReceiver(this);
    this.owner.finish();
  }
}
