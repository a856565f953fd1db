/*
 * Runs on a background thread. It loads the folders, decodes the placeholder bitmap, reverses each
 * folder's image list, then posts BucketsLoadedRunnable to the main looper to bind the grid.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.graphics.BitmapFactory;
import android.os.Handler;

import com.qualarel.didi.business.R;

import java.util.Collections;

class LoadBucketsTask implements Runnable {
   final PhotoAlbumActivity activity;
    
    LoadBucketsTask(PhotoAlbumActivity activity) {
        this.activity = activity;
    };
    
    @Override
    public void run() {
        activity.buckets = activity.albumManager.getBuckets(false);
        
        PhotoAlbumActivity.placeholderBitmap = BitmapFactory.decodeResource(
                activity.getResources(), R.drawable.icon_addpic_unfocused);
        
        for (int i=0; i<activity.buckets.size(); i++) {
            // After the reversal, each list starts with the last row the query returned for that
            // folder, and BucketAdapter shows that image as the cover.
            Collections.reverse(((AlbumBucket) activity.buckets.get(i)).images);
        }
        // Views must be changed on the main thread, so binding is posted rather than done here.
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(new BucketsLoadedRunnable(this));
    }
    
}
