/*
 * Size-bounded LRU of bitmaps whose cost is counted in bytes; every entry that leaves it with a
 * non-null old value, whether evicted, removed or replaced, is put back into the shared
 * BitmapCache.softRefs map as a soft reference, so it can still be revived until the garbage
 * collector clears it.
 */
package com.qualarel.didi.business.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapLruCache extends LruCache {
  final BitmapCache cache;

  BitmapLruCache(BitmapCache cache, int size) {
    super(size);
    this.cache = cache;
  }

  @Override
  protected void entryRemoved(
    boolean evicted,
    Object key,
    Object oldValue,
    Object newValue
    ) {
    softenEvicted(
      evicted,
      (String) key,
      (Bitmap) oldValue,
      (Bitmap) newValue
      );
  }

  @Override
  protected int sizeOf(Object key, Object bitmap) {
    return getBitmapSize((String) key, (Bitmap) bitmap);
  }

  protected int getBitmapSize(String key, Bitmap bitmap) {
    // Cost is bytes per row times row count, e.g. 400 bytes per row by 300 rows weighs 120000.
    return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
  }

  // a removed bitmap stays reachable through a soft reference
  protected void softenEvicted(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
    if (oldValue != null) {
      synchronized (BitmapCache.softRefs) {
        BitmapCache.softRefs.put(key, new SoftReference<Bitmap>(oldValue));
      }
    }
  }
}
