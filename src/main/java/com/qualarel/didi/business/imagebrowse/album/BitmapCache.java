/*
 * Defines an empty callback interface, a static WeakHashMap and a Handler tied to the looper of
 * the thread that constructs the object.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.app.Activity;
import android.os.Handler;

import java.util.WeakHashMap;

public class BitmapCache extends Activity {
    public static interface CacheCallback {
    }

    public static WeakHashMap cache = new WeakHashMap();

    public Handler handler = new Handler();
    public final String TAG = getClass().getSimpleName();
}
