/*
 * Shows the wallet popup. The popup is created on the first click, anchored to the purse layout,
 * and the same instance is reused afterwards.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.WalletPopupWindow;

class PersonMyPurseMenuClick implements View.OnClickListener
{
	final PersonMyPurse activity;
	PersonMyPurseMenuClick(PersonMyPurse activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		if(activity.overlay==null)
		{
			activity.overlay = new WalletPopupWindow(activity,0,activity.findViewById(R.id.person_mypurse_linear_layout));
		}
		activity.overlay.show();
	}
}
