/*
 * Forwards each network response unchanged to the profit-record handler as a message with what=0
 * and the response in obj. Parsing and view updates then happen on the handler's thread.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.common.net.ResponseListener;

class ProfitRecordResponseCallback implements ResponseListener {
	final PersonalProfitRecord record;

	ProfitRecordResponseCallback(PersonalProfitRecord record) {
		super();
		this.record = record;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		record.handler.sendMessage(record.handler.obtainMessage(
				0,
				response));
	}
}
