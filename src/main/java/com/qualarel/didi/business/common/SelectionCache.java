/*
 * Keeps selection history in the sharelastproperty preferences: a LocationInfo per key and three
 * lists under fixed keys. putObject Java-serializes a value, Base64-encodes the bytes into a
 * string and commits it. getObject reverses those steps. prefs is static, so an instance must be
 * constructed before any call.
 */
package com.qualarel.didi.business.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualarel.didi.business.model.LocationInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * 用于缓存选择历史，如城市、省份选择等
 */
public class SelectionCache {

    /**
     * The field is shared by all instances, and each construction replaces it.
     */
    static SharedPreferences prefs;

    public SelectionCache(Context cxt) {
        prefs = cxt.getSharedPreferences("sharelastproperty", Context.MODE_PRIVATE);
    }

    public void saveCity(String key, LocationInfo info) {
        // A null value is skipped, so the previously stored entry under that key stays.
        if (null != info)
            putObject(key, info);
    }

    public LocationInfo getCity(String key) {
        // The cast sits outside getObject's try block, so a key holding a list throws
        // ClassCastException to the caller.
        return (LocationInfo)getObject(key);
    }

    public void saveCityList(List list) {
        if (null != list)
            putObject("didi_cityselectzhi_id", list);
    }

    public void saveCityListHasCar(List list) {
        if (null != list)
            putObject("didi_cityselectzhi_id_has_car", list);
    }

    public void saveStateList(List list) {
        if (null != list)
            putObject("didi_stateselectzhi_id", list);
    }

    public List getCityList() {
        return (List) getObject("didi_cityselectzhi_id");
    }

    public List getCityListHasCar() {
        return (List) getObject("didi_cityselectzhi_id_has_car");
    }

    public List getStateList() {
        return (List) getObject("didi_stateselectzhi_id");
    }

    private void putObject(String key, Object value) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // The value and everything it holds must be Serializable; otherwise
            // NotSerializableException, an IOException, is caught and nothing is written.
            oos.writeObject(value);
            String productBase = new String(Base64.encodeBase64(baos.toByteArray()));

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, productBase);
            // commit writes synchronously before returning.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Object getObject(String key) {
        Object result = null;
        try {
            // A missing key yields the empty string, which decodes to zero bytes; the
            // ObjectInputStream constructor then fails, the exception is caught, and null is
            // returned.
            String toBeDe = prefs.getString(key, "");
            byte[] outputByte = Base64.decodeBase64(toBeDe.getBytes());
            ByteArrayInputStream bais = new ByteArrayInputStream(
                    outputByte);
            ObjectInputStream ois = new ObjectInputStream(bais);
            result = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
