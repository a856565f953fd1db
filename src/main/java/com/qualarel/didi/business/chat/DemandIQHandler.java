package com.qualarel.didi.business.chat;

/**
 * Another name for DemandManager, under which some listeners of demand IQs are declared.
 */
public class DemandIQHandler {

	public interface DemandListener extends DemandManager.DemandListener {
	}
}
