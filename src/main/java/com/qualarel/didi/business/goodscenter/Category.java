/*
 * Parcelable goods category with an id and a type name, built either from a Parcel through CREATOR
 * or from a JSON array through parseList.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category  implements Parcelable{
	/** 分类ID */
	private String id;
	/** 分类名 */ 	
	private String typeName;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	@Override
	public String toString() {
		return "Category [id=" + id + ", typename=" + typeName + "]";
	}

	public static final Parcelable.Creator<Category> CREATOR = new CategoryCreator();
	public Category() {

	}

	/**
	 * Reads id then typeName, matching the write order in writeToParcel; both methods must keep
	 * the same order.
	 */
	public Category(Parcel source) {
		id = source.readString();
		typeName = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(typeName);
	}
	/**
	 * Returns null for a null array. Elements that fail to parse, such as one missing "typename",
	 * are skipped after their stack trace is printed, so the list can be shorter than the array.
	 */
	public static ArrayList<Category> parseList(JSONArray aData) {
		ArrayList<Category> lCategory = null;
		if(aData != null) {
			lCategory = new ArrayList<Category>();
			for(int i = 0;i < aData.length();i ++) {
				try {
					JSONObject lobj = aData.getJSONObject(i);
					Category ltemp = new Category();
					ltemp.setId(lobj.getString("id"));
					ltemp.setTypeName(lobj.getString("typename"));
					lCategory.add(ltemp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return lCategory;
	}
}
