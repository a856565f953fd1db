/*
 * Runnable that loads the purse balance for the user id held in the application's user info.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;

class PersonMyPurseLoader implements Runnable
{
	final PersonMyPurse activity;
	PersonMyPurseLoader(PersonMyPurse activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		activity.loadBalance(BusinessApplication.getInstance().getUserInfo().getUserId());
	}
}
