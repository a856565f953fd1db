/*
 * Holds one parsed goods-list response as three raw lists: categories, brands and products.
 * parseFromJson builds it from a JSONObject by delegating each array to its own parseList.
 */
package com.qualarel.didi.business.goodscenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.debug.Logger;

public class GoodsBean {
    private static String TAG="GoodsBean";
    private ArrayList category;
    private ArrayList brandlist;
    private ArrayList products;

    public ArrayList getCategory() {
        return category;
    }

    public void setCategory(ArrayList category) {
        this.category = category;
    }

    public ArrayList getBrandlist() {
        return brandlist;
    }

    public void setBrandlist(ArrayList brandlist) {
        this.brandlist = brandlist;
    }

    public ArrayList getProducts() {
        return products;
    }

    public void setProducts(ArrayList products) {
        this.products = products;
    }

    public String toString() {
        return "GoodsBean [category=" + category + ", brandlist=" + brandlist + ", products=" + products + "]";
    }


    /**
     * All three keys must be present as arrays, because getJSONArray throws JSONException for a
     * missing or non-array key. Any such failure is logged and turns the whole result into null,
     * never a half-filled bean, so callers must check for null before use.
     */
    public static GoodsBean parseFromJson(JSONObject jsonObject) {
        GoodsBean goodsBean = null;
        try {
            goodsBean = new GoodsBean();
            goodsBean.setCategory(Category.parseList(jsonObject.getJSONArray("category")));
            goodsBean.setBrandlist(Brandlist.parseList(jsonObject.getJSONArray("brandlist")));
            goodsBean.setProducts(Products.parseList(jsonObject.getJSONArray("products")));

        } catch (JSONException e) {

            Logger.debug(TAG,"解析数据异常="+e.toString());
            e.printStackTrace();
            goodsBean = null;
        }
        return goodsBean;
    }



}
