package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class PersonMyPurseDKClick implements View.OnClickListener
{
	final PersonMyPurse activity;
	PersonMyPurseDKClick(PersonMyPurse activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity,PersonMyDK.class);
		// Passes rechargeAmount back under the "recharge" key the handler read it from.
		intent.putExtra("recharge", activity.rechargeAmount);
		activity.startActivity(intent);
	}
}
