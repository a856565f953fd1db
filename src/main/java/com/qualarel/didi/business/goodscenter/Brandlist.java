/*
 * Parcelable brand with an id and a name, built either from a Parcel through CREATOR or from a
 * JSON array through parseList.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Brandlist  implements Parcelable{

	/** 品牌ID */
	private String id;
	/** 品牌名 */
	private String brandName;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	
	@Override
	public String toString() {
		return "Brandlist [id=" + id + ", brandname=" + brandName + "]";
	}

	public static final Parcelable.Creator<Brandlist> CREATOR = new BrandlistCreator();

	
	public Brandlist() {
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Reads id then brandName, the same order writeToParcel writes them; changing the order in one
	 * method requires the same change in the other.
	 */
	public Brandlist(Parcel source) {
		id = source.readString();
		brandName = source.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(brandName);
	}
	
	/**
	 * Returns null for a null array. Any element that is not an object, or lacks "id" or
	 * "brandname", is skipped after its stack trace is printed. For example, 3 elements where the
	 * second has no "brandname" give a list of 2.
	 */
	public static ArrayList<Brandlist> parseList(JSONArray aData) {
		ArrayList<Brandlist> lBrandlist = null;
		if(aData != null) {
			lBrandlist = new ArrayList<Brandlist>();
			for(int i = 0;i < aData.length();i ++) {
				try {
					JSONObject lobj = aData.getJSONObject(i);
					Brandlist ltemp = new Brandlist();
					ltemp.setId(lobj.getString("id"));
					ltemp.setBrandName(lobj.getString("brandname"));
					lBrandlist.add(ltemp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return lBrandlist;
	}
}
