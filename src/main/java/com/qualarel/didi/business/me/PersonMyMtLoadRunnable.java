package com.qualarel.didi.business.me;

class PersonMyMtLoadRunnable implements Runnable
{
	final PersonMyMt activity;
	PersonMyMtLoadRunnable(PersonMyMt activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		// Same argument order as the callback's retry: isRefresh false, isShowMt true.
		activity.loadData(false,true);
	}
}
