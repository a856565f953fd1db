/*
 * Bottom popup base whose constructor passes null, 0 and null to BottomPopupWindow.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.view.BottomPopupWindow;

public class OrderBaseView extends BottomPopupWindow {

	public interface Listener {

	}
	protected OrderBaseView() {
		super(null,0,null);
	}
}
