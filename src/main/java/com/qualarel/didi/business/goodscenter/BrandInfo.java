/*
 * Parses one brand record from a JSON object into a BrandInfo, reading its id and name and turning
 * each entry of its "model" array into a ModelInfo. The model entries go into one static list
 * reached through the static getModels and shared by every BrandInfo, so records from successive
 * parse calls pile up there.
 */
package com.qualarel.didi.business.goodscenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.qualarel.didi.business.util.SafeJsonReader;

public class BrandInfo {
    private String id;       //品牌id
    private String brand;    //品牌名称
    /**
     * Static, so it belongs to the class rather than to any one brand, and nothing in this class
     * clears it.
     */
    private static ArrayList<ModelInfo> models = new ArrayList<ModelInfo>();

    public String getId() {
        return id;
    }

    public static ArrayList<ModelInfo> getModels() {
        return models;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Any exception thrown while reading the object or its model array is printed and turns into a
     * null return, so callers must check for null.
     */
    public static BrandInfo parse(JSONObject jsonObject) {

        try {
            SafeJsonReader reader = new SafeJsonReader(jsonObject);
            BrandInfo info = new BrandInfo();

            info.setBrand(reader.getString("brand"));
            info.setId(reader.getString("id"));

            JSONArray arr = reader.getJsonArray("model");

            for (int i = 0; i < arr.length(); i++) {

                JSONObject obj = arr.getJSONObject(i);
                SafeJsonReader modelReader = new SafeJsonReader(obj);
                ModelInfo modelinfo = new ModelInfo();

                modelinfo.setModel(modelReader.getString("model"));
                modelinfo.setFactory(modelReader.getString("factory"));
                modelinfo.setId(modelReader.getString("id"));

                // Appended to the shared static list, not to the info object being returned.
                models.add(modelinfo);
            }

            return info;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
