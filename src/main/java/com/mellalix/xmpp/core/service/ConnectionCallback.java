package com.mellalix.xmpp.core.service;

/**
 * Told how a login attempt of the service ended.
 */
interface ConnectionCallback {

	void onConnected();

	void onError(Exception exception);
}
