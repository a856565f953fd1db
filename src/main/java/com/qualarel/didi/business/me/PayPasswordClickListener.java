package com.qualarel.didi.business.me;

import android.view.View;

class PayPasswordClickListener implements View.OnClickListener
{
  final PersonSetPayPassword owner;
  
  PayPasswordClickListener(PersonSetPayPassword owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v)
  {
    if ( owner.currentState == PersonSetPayPassword.STATE_CONFIRM)
    {
       owner.currentState = PersonSetPayPassword.STATE_FIRST;
       owner.clearInputs( owner.pinInputs);
       owner.tipTitle.setText("请输入新的支付密码");
       owner.submitButton.setVisibility(View.GONE);
       owner.isConfirming = false;
       owner.firstPassword = "";
    }
    // The block above sets STATE_FIRST, and the else keeps this from also running. A click in the
    // confirm step resets the inputs and returns to first entry.
    else if ( owner.currentState ==  PersonSetPayPassword.STATE_FIRST) {
    	owner.currentState = 0;
    	 owner.finish();
    }
  }
}
