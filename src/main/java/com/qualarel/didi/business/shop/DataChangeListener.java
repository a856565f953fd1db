package com.qualarel.didi.business.shop;

import java.util.HashMap;

/**
 * Told by a comment tab that its data changed, so the host can update the tab titles.
 */
public interface DataChangeListener {
	void onDataChanged(int msgID, HashMap data);
}
