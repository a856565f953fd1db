/*
 * Confirm button handler that hands the grid's current selection to
 * ImageGridActivity.submitSelection for the limit check and returning the result.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.view.View;
import android.view.View.OnClickListener;

class GridButtonListener implements OnClickListener {
    final ImageGridActivity activity;
    
    GridButtonListener(ImageGridActivity activity) {
        this.activity = activity;
    };
	@Override
	public void onClick(View v) {
		 activity.submitSelection();
	}
}
