/*
 * Wraps one private SharedPreferences file, opened by name, for writing strings and for reading
 * strings and ints. Values are stored as strings, and getInt parses them back.
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;

public class PreferencesHelper {

    private static final HashMap defaultStrings = new DefaultStringMap();

    private static final HashMap defaultBooleans = new DefaultBooleanMap();

    private static final HashMap defaultInts = new DefaultIntMap();

    private SharedPreferences prefs;
    private Context context;

    public PreferencesHelper(Context context, String name) {
        this.context = context;
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    private static String getString(SharedPreferences prefs, String key) {
        // A missing key reads as an empty string.
        return prefs.getString(key, "");
    }

    public String getString(String key) {
        return getString(prefs, key);
    }

    public int getInt(String key) {
        int result = 0;
        try {
            // A missing or non-numeric value, such as "" or "abc", is logged and read as 0.
            result = Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            Log.e("PreferencesWrapper", "Invalid " + key
                    + " format : expect a int");
        }
        return result;
    }
}
