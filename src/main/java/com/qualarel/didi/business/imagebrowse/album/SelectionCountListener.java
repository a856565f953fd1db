/*
 * Sets the confirm button label to the "over" string followed by the selection count in brackets;
 * for example, a count of 2 appends "(2)".
 */
package com.qualarel.didi.business.imagebrowse.album;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.imagebrowse.album.ImageGridAdapter.SelectionListener;

class SelectionCountListener implements SelectionListener {
  final ImageGridActivity activity;
  
  SelectionCountListener(ImageGridActivity activity) {
      this.activity = activity;
  };
  
  @Override
	public void onSelectionCountChanged(int count) {
      activity.confirmButton.setText(activity.getString(R.string.over)+"("+count+")");
}
}
