package com.qualarel.didi.business.common;

/**
 * Names the reply types of common.net.ResponseListener (Response, ResultCode) under Network, as
 * the screens use them. Requests are sent through base.HttpRequester.
 */
public interface Network extends com.qualarel.didi.business.common.net.ResponseListener {

	public interface ResponseListener extends com.qualarel.didi.business.common.net.ResponseListener {
	}
}
