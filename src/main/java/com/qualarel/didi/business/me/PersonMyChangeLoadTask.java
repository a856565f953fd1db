/*
 * Runnable that calls loadData(true) on PersonMyChange without checking or setting the loading
 * flag.
 */
package com.qualarel.didi.business.me;

 class PersonMyChangeLoadTask implements Runnable{
	final PersonMyChange activity;
	
	PersonMyChangeLoadTask(PersonMyChange activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadData(true);
	}
}
