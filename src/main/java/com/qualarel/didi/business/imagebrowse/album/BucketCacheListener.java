/*
 * Implements the empty cache callback and keeps only a reference to the folder adapter.
 */
package com.qualarel.didi.business.imagebrowse.album;

class BucketCacheListener implements BitmapCache.CacheCallback {
   final BucketAdapter adapter;
    BucketCacheListener(BucketAdapter adapter) {
        this.adapter = adapter;
    }
}
