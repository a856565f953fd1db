/*
 * Toggles a grid cell's selection when its image is tapped. It keeps the item flag, the cell's
 * mark, the adapter's count and its position-to-path map in step, and notifies the selection
 * listener. Below the limit any tap toggles. At or above the limit, a selected item can still be
 * cleared, while tapping an unselected one posts message 0 to show the limit toast.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.imagebrowse.album.ImageGridAdapter.ViewHolder;

class ImageItemClickListener implements OnClickListener {
    final ImageGridAdapter adapter;
    private final ViewHolder holder;
    private final ImageItem item;
    private final int position;

    ImageItemClickListener(ImageGridAdapter adapter, int position, ImageItem item, ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String imgPath = ((ImageItem)adapter.items.get(position)).path;
        // The limit counts paths already in the shared selection plus those picked on this screen.
        // For example, with a limit of 3, one shared path and one picked here give 2 < 3, so the
        // tap toggles.
        if (ImageSelection.selectedImages.size()+adapter.selectedCount < ImageGridActivity.pictureLimit) {
            item.selected = !item.selected;
            if (item.selected) {
                holder.selectedView.setImageResource(R.drawable.guolen);
                holder.textView.setBackgroundResource(R.drawable.shape_album_line);
                adapter.selectedCount++;
                if (adapter.selectionListener != null) {
                    adapter.selectionListener.onSelectionCountChanged(adapter.selectedCount);
                }
                // The key is position plus one, so position 0 is stored as 1; every removal uses
                // the same key.
                adapter.selectedItems.put(position+1, imgPath);
            } else {
                if (item.selected == false) {
                    holder.selectedView.setImageResource(-1);
                    holder.textView.setBackgroundResource(0);
                    adapter.selectedCount--;
                    if(adapter.selectionListener != null)
                    {adapter.selectionListener
                            .onSelectionCountChanged(adapter.selectedCount);}
                    adapter.selectedItems.remove(position+1);
                }
            }
        }else{
			// Lets an already selected item be cleared even when the limit is reached.
			if(ImageSelection.selectedImages.size()+adapter.selectedCount >= ImageGridActivity.pictureLimit){
				if(item.selected){
					item.selected=!item.selected;
					holder.selectedView.setImageResource(-1);
	                holder.textView.setBackgroundResource(0);
	                adapter.selectedCount--;
	                if(adapter.selectionListener != null)
	                {adapter.selectionListener.onSelectionCountChanged(adapter.selectedCount);}
	                adapter.selectedItems.remove(position+1);
				}else{
					// Message.obtain takes a pooled message, and sendToTarget delivers it to
					// GridHandler, which shows the limit toast.
					Message.obtain(adapter.handler, 0).sendToTarget();
				}
			}
		}
    }
}
