/*
 * Opens the PersonMyChange activity, whose callback loads the change balance and its paged log.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class PersonMyPurseChangeClick implements View.OnClickListener
{
	final PersonMyPurse activity;
	PersonMyPurseChangeClick(PersonMyPurse activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity,PersonMyChange.class));
	}
}
