/*
 * Parcelable consult message that extends Msg with goods fields and a database id.
 * getRecommendBean builds one from a JSON object for a recommended package or commodity.
 * writeToParcel writes these fields after the Msg fields, so the reader supplied through
 * MsgConsultBeanCreator must read them in the same order.
 */
package com.qualarel.didi.business.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;

public class MsgConsultBean extends Msg {
	public static final Parcelable.Creator CREATOR = new MsgConsultBeanCreator();
	public int _id;
	public String goodName;
	public String goodIcon;
	public String goodPrice;
	public String goodOriginal;
	public String goodType;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getGoodIcon() {
		return goodIcon;
	}

	public void setGoodIcon(String goodIcon) {
		this.goodIcon = goodIcon;
	}

	public String getGoodPrice() {
		return goodPrice;
	}

	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}

	public String getGoodOriginal() {
		return goodOriginal;
	}

	public void setGoodOriginal(String goodOriginal) {
		this.goodOriginal = goodOriginal;
	}

	public String getGoodType() {
		return goodType;
	}

	public void setGoodType(String goodType) {
		this.goodType = goodType;
	}


	/**
	 * 推荐套餐或商品数据转换
	 * @param json JSON数据
	 * @param type 数据类型
	 * @return
	 */
	public static MsgConsultBean getRecommendBean(SafeJsonReader json , int type){
		MsgConsultBean bean = new MsgConsultBean();
		bean.setMsgid(json.getString("id"));
		bean.setContent(json.getString("details"));
		// Type 1 reads ad_img as an array and keeps only its first entry; any other type reads
		// ad_img as a plain string. For example, ad_img ["a.jpg","b.jpg"] with type 1 gives the
		// icon a.jpg.
		if(type == 1){//套餐
			JSONArray array = json.getJsonArray("ad_img");
			try {
			// A missing or empty array leaves goodIcon null.
			if(array != null && array.length()> 0){
				bean.setGoodIcon(array.getString(0));
			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{//商品
			bean.setGoodIcon(json.getString("ad_img"));
		}
		bean.setGoodName(json.getString("name"));
		bean.setGoodPrice(json.getString("sell_price"));
		bean.setGoodOriginal(json.getString("original_price"));
		return bean;
	}
	
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Msg fields come first, then the goods fields in this order.
		super.writeToParcel(dest, flags);
		dest.writeInt(_id);
		dest.writeString(goodName);
		dest.writeString(goodIcon);
		dest.writeString(goodPrice);
		dest.writeString(goodOriginal);
		dest.writeString(goodType);
	}

	
}
