/*
 * Redraws the whole grid after an item click. The selection itself is toggled by the listener
 * attached to each cell's image view.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class GridItemClickListener implements OnItemClickListener {
    
    final ImageGridActivity activity;
    
    GridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    };
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int idx, long id) {
        activity.adapter.notifyDataSetChanged();
    }
}
