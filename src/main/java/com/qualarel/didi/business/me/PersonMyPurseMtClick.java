/*
 * Opens the PersonMyMt activity, which lists Mt records with paging, from the purse screen.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class PersonMyPurseMtClick implements View.OnClickListener
{
	final PersonMyPurse activity;
	PersonMyPurseMtClick(PersonMyPurse activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity,PersonMyMt.class));
	}
}
