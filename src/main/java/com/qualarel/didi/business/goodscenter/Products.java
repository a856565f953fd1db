/*
 * Holds one product from a list response: parseList builds instances from a JSON array, and
 * writeToParcel with the Parcel constructor moves them between components in one fixed field
 * order.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Products implements Parcelable {

	private String isAgent;
	private String id;
	private String face;
	private String goodsName;
	private String settlementPrice;
	private String agency;
	private String sales;
	private String addTime;
	private String salePrice;
	/**
	 * Starts as an empty list so getTags returns a list for a new instance; setTags and the Parcel
	 * constructor replace it.
	 */
	private  ArrayList tags=new ArrayList();
	private String category;
	public Products() {
		super();
	}
	
	public   ArrayList getTags() {
		return tags;
	}

	public  void setTags(  ArrayList tags) {
		this.tags = tags;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getIsAgent() {
		return isAgent;
	}

	public void setIsAgent(String isAgent) {
		this.isAgent = isAgent;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getSettlementPrice() {
		return settlementPrice;
	}

	public void setSettlementPrice(String settlementPrice) {
		this.settlementPrice = settlementPrice;
	}

	public String getAgency() {
		return agency;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	@Override
	public String toString() {
		return  "Products [id=" + id + ", face=" + face + ", goodsname=" + goodsName
				+ ", settlementprice=" + settlementPrice + ", agency=" + agency
				+ ", sales=" + sales + ", add_time=" + addTime + ", saleprice="
				+ salePrice + ", is_agent=" + isAgent + "]";

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 指定如何将当前类的信息变量保存在Parcel中
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order here must match the read order in Products(Parcel) exactly; a Parcel
		// stores no field names, so moving one line shifts every later field.
		parcel.writeString(id);
		parcel.writeString(face);
		parcel.writeString(goodsName);
		parcel.writeString(settlementPrice);
		parcel.writeString(agency);
		parcel.writeString(sales);
		parcel.writeString(addTime);
		parcel.writeString(salePrice);
		parcel.writeString(isAgent);
		parcel.writeList(tags);
		parcel.writeString(category);
		

	}

	/**
	 * Android looks up this CREATOR field by name when unparcelling; it builds Products instances
	 * and arrays of them from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new ProductsCreator();

	public Products(Parcel parcel) {
		this.id = parcel.readString();
		this.face = parcel.readString();
		this.goodsName = parcel.readString();
		this.settlementPrice = parcel.readString();
		this.agency = parcel.readString();
		this.sales = parcel.readString();
		this.addTime = parcel.readString();
		this.salePrice = parcel.readString();
		this.isAgent = parcel.readString();
		// Tags are read back with this class's loader; the entries parseList stores are Strings,
		// which Parcel reads without a custom loader.
		this.tags = parcel.readArrayList(Products.class.getClassLoader());
		this.category = parcel.readString();
	}

	/**
	 * Returns null for a null array, otherwise a list with at most one Products per element; an
	 * element that throws JSONException while being read is printed and skipped, so the list can
	 * be shorter than the array.
	 */
	public static ArrayList parseList(JSONArray arr) {
		if (arr == null) {
			return null;
		}
		ArrayList list = new ArrayList();
		JSONArray tags=null;
		for (int i = 0; i < arr.length(); ++i) {
			try {
				SafeJsonReader r = new SafeJsonReader(arr.getJSONObject(i));
				Products product=new Products();
				product.setId(r.getString("id"));
				product.setFace(r.getString("face"));
				product.setGoodsName(r.getString("goodsname"));
				product.setSettlementPrice(r.getString("settlementprice"));
				product.setSalePrice(r.getString("saleprice"));
				product.setAgency(r.getString("agency"));
				product.setSales(r.getString("sales"));
				product.setAddTime(r.getString("add_time"));
				product.setIsAgent(r.getString("is_agent"));
				// category holds the agent_status value, not a category field from the response.
				product.setCategory(r.getString("agent_status"));
				// tags is declared outside the loop but reassigned for each element, so one
				// element's tag list never carries into the next.
				tags=r.getJsonArray("tag");
				ArrayList templist=new ArrayList();
				for (int j = 0; j < tags.length(); j++) {
					Logger.debug("product", "afafa");
					String value=tags.getString(j);
					Logger.debug("product", value);
					templist.add(value);
				}
				product.setTags(templist);
				
				// The product is added only after its tags are copied, so a failure in the tag
				// loop drops the whole element.
				list.add(product);
				

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

}
