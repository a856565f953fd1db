/*
 * Calls the activity's refreshAdapter. PersonMyMtCallback runs it on the UI thread after every
 * result except a reconnect retry.
 */
package com.qualarel.didi.business.me;

class PersonMyMtRefreshRunnable implements Runnable
{
	final PersonMyMtCallback owner;
	PersonMyMtRefreshRunnable(PersonMyMtCallback owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		owner.activity.refreshAdapter();
	}
}
