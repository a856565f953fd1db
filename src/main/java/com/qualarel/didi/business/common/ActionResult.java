package com.qualarel.didi.business.common;

/**
 * The outcome of a common action (see CommonActionListener).
 */
public class ActionResult {

	/** Receives the outcome of an action. */
	public interface ResultCallback {
	}
}
