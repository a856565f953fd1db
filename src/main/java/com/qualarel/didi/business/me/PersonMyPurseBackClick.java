/*
 * Click listener that sends a tap on its view to the activity's onBackPressed, like the back key.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonMyPurseBackClick implements View.OnClickListener
{
	final PersonMyPurse activity;
	PersonMyPurseBackClick(PersonMyPurse activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
}
