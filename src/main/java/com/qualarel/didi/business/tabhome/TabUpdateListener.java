package com.qualarel.didi.business.tabhome;

/**
 * Receives TabEventDispatcher.dispatch calls, on whatever thread dispatches.
 */
public interface TabUpdateListener {
	public void onDispatch(TabTarget tab,TabHomeState state);
}
