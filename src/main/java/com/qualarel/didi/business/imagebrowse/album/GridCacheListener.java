/*
 * Implements the empty cache callback and keeps only a reference to the image grid adapter.
 */
package com.qualarel.didi.business.imagebrowse.album;

class GridCacheListener implements BitmapCache.CacheCallback {
    final ImageGridAdapter adapter;
    
    GridCacheListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
