package com.qualarel.didi.business.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.WeakHashMap;

/*
 * Holds bitmap images in memory for fast retrieval.
 * Keeps images with SoftReferences when images are evicted.
 */
public class BitmapCache {
	static WeakHashMap softRefs;
	private LruCache memoryCache;

	public BitmapCache(Context context) {
		// One fifth of the app's heap class, in bytes. A 64 MB class gives 64*1024*1024/5 =
		// 13,421,772 bytes of bitmap data.
		int size = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 5;
		memoryCache = new BitmapLruCache(this, size);
		softRefs = new WeakHashMap(10);
	}

	@SuppressWarnings("deprecation")
	public Bitmap getBitmap(String url) {
		synchronized (memoryCache) {
			Bitmap bitmap = (Bitmap) memoryCache.get(url);
			if (bitmap != null) {
				// remove() fires entryRemoved, so this bitmap also gets a soft reference in
				// softRefs before it is put back.
				memoryCache.remove(url);
				memoryCache.put(url, bitmap);
				return bitmap;
			}
		}

		// Second tier: a softly held bitmap that is still alive moves back into the LRU. A cleared
		// reference is dropped, and the lookup returns null. The LRU is locked before softRefs, as
		// entryRemoved takes softRefs while the LRU is held.
		synchronized (memoryCache) {
			synchronized (softRefs) {
				Bitmap bitmap = null;
				SoftReference soft = (SoftReference) softRefs.get(url);
				if (soft != null) {
					bitmap = (Bitmap) soft.get();
					if (bitmap != null) {
						memoryCache.put(url, bitmap);
						softRefs.remove(url);
						return bitmap;
					} else {
						softRefs.remove(url);
					}
				}
			}
		}

		return null;
	}

	public void putBitmap(String url, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (memoryCache) {
				memoryCache.put(url, bitmap);
			}
		}
	}

}
