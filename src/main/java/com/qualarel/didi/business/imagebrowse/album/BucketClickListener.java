/*
 * Opens the image grid for the tapped folder, passing that folder's image list and the picture
 * limit, and waits for its result under request code 11.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.Serializable;

class BucketClickListener implements OnItemClickListener {
    final PhotoAlbumActivity activity;
    
    BucketClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       
        // Falls back to ImageSelection.defaultPictureCount when the caller sent no pic_number
        // extra.
        int pictureLimit = activity.requestIntent.getIntExtra("pic_number", ImageSelection.defaultPictureCount);
        
        activity.resultIntent = new Intent(activity,ImageGridActivity.class);
        // The cast requires the folder's list to be serializable; its elements are ImageItem
        // objects, which are.
        activity.resultIntent.putExtra("imagelist", (Serializable)((AlbumBucket)activity.buckets.get(position)).images);
        activity.resultIntent.putExtra("pic_number", activity.requestIntent.getIntExtra("pic_number", ImageSelection.defaultPictureCount));
        // Code 11 must match the check in PhotoAlbumActivity.onActivityResult, or the returned
        // selection is ignored.
        activity.startActivityForResult(activity.resultIntent, 11);
   }
}
