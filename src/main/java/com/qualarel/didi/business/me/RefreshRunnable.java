/*
 * Calls PersonMyChange's refreshAdapter. PersonMyChangeCallback runs it on the UI thread after
 * every result except a reconnect.
 */
package com.qualarel.didi.business.me;

class RefreshRunnable implements Runnable
{
	final PersonMyChangeCallback owner;
	RefreshRunnable(PersonMyChangeCallback owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		owner.activity.refreshAdapter();
	}
}
