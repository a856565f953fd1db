/*
 * Runnable that starts a profit-record load with the true flag when it is posted or run.
 */
package com.qualarel.didi.business.me;

class ProfitRecordLoadTask implements Runnable {
	final PersonalProfitRecord record;
	
	ProfitRecordLoadTask(PersonalProfitRecord record) {
		super();
		this.record = record;
	}

	@Override
	public void run() {
		record.loadRecords(true);
	}
}
