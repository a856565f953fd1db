/*
 * Opens an ExchangeDialog seeded with the activity's current mtAmount. The back key cannot dismiss
 * it, because back-cancel is turned off.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.view.ExchangeDialog;

class PersonMyMtDialogClick implements View.OnClickListener
{
	final PersonMyMt activity;
	PersonMyMtDialogClick(PersonMyMt activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		ExchangeDialog dialog = new ExchangeDialog(activity,activity.mtAmount);
		dialog.setBackCancelable(false);
		dialog.show();
	}
}
