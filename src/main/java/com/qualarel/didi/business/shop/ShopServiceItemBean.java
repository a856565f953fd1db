/*
 * A plain holder whose getters and setters read and write the fields directly, with no checks or
 * conversion, and several alias getters share one field. Parcel data is read by position, so the
 * Parcel constructor and writeToParcel must list the fields in the same order. CREATOR hands
 * unparceling to ServiceItemBeanCreator.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One item of the shop's lists (services, cards, car objects, distribution goods), filled from the
 * list replies; written to and read from a Parcel field by field. Several screens read the same
 * field under different getter names.
 */
public class ShopServiceItemBean implements Parcelable {
	/**
	 * "id"; list pages also use it as the cursor.
	 */
	private String id;

	/**
	 * "goodsid", the goods a distribution row sells.
	 */
	private String goodsid;

	/**
	 * "status"; on the card list "0" off shelf, "2" in review, "3" review failed.
	 */
	private String status;

	private String name;

	private String details;

	/**
	 * Read through both getOriginalPrice and getPrice.
	 */
	private String originalPrice;

	/**
	 * Read through getSellPrice and getSalePrice.
	 */
	private String sellPrice;

	private String sid;

	/**
	 * "servername".
	 */
	private String serverName;

	/**
	 * "sort"; "1" when the item is pinned to the top.
	 */
	private String sort;

	/**
	 * The main image: "ad_img", or the first of the ad images.
	 */
	private String adImg;

	private ArrayList<String> adImages;

	/**
	 * Number sold.
	 */
	private String sale;

	private String addTime;

	private String updateTime;

	private String supportPay;

	private String comboType;

	private String settlementprice;

	private String isPricing;

	private String agentStatus;

	/**
	 * Special tags shown on a distribution row.
	 */
	private ArrayList tag;

	private String catId;

	private String carModel;

	/**
	 * Stock count; none of the list replies parsed here carries it, so it stays null.
	 */
	private String stock;

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public ShopServiceItemBean() {
	}

	/**
	 * Android looks up this public static field by name to rebuild beans from a Parcel.
	 */
	public static final Creator CREATOR = new ServiceItemBeanCreator();

	/**
	 * Reads in the order writeToParcel writes.
	 */
	public ShopServiceItemBean(Parcel in) {
		// Each read must match the write at the same position in writeToParcel; adding a field to
		// one side only shifts every later value into the wrong field.
		id = in.readString();
		goodsid = in.readString();
		status = in.readString();
		name = in.readString();
		details = in.readString();
		originalPrice = in.readString();
		sellPrice = in.readString();
		sid = in.readString();
		serverName = in.readString();
		sort = in.readString();
		adImg = in.readString();
		// createStringArrayList returns null when a null list was written, so adImages may come
		// back null.
		adImages = in.createStringArrayList();
		sale = in.readString();
		addTime = in.readString();
		updateTime = in.readString();
		supportPay = in.readString();
		comboType = in.readString();
		settlementprice = in.readString();
		isPricing = in.readString();
		agentStatus = in.readString();
		// Uses this class's loader to rebuild the tag elements that writeList stored by type.
		tag = in.readArrayList(getClass().getClassLoader());
		catId = in.readString();
		carModel = in.readString();
		stock = in.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * getItemId, getCursorId and getSortId return the same id field, so setId changes all three.
	 */
	public String getItemId() {
		return id;
	}

	public String getCursorId() {
		return id;
	}

	public String getSortId() {
		return id;
	}

	public String getGoodsid() {
		return goodsid;
	}

	/**
	 * getGoodsId and getTargetId also return goodsid.
	 */
	public String getGoodsId() {
		return goodsid;
	}

	public String getTargetId() {
		return goodsid;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * getState and getAuditStatus are further names for status.
	 */
	public String getState() {
		return status;
	}

	public String getAuditStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	/**
	 * getTitle is another name for name.
	 */
	public String getTitle() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetails() {
		return details;
	}

	/**
	 * getDescribe and getDescription both return details.
	 */
	public String getDescribe() {
		return details;
	}

	public String getDescription() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	/**
	 * getPrice returns originalPrice, not the selling price; the selling price comes from
	 * getSalePrice.
	 */
	public String getPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public String getSalePrice() {
		return sellPrice;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	public String getSid() {
		return sid;
	}

	/**
	 * getServiceId returns sid as well.
	 */
	public String getServiceId() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * getServerType returns serverName; no getter carries that name.
	 */
	public String getServerType() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getSort() {
		return sort;
	}

	/**
	 * getIsTop and getTopFlag return sort, and setIsTop writes it, so "1" means pinned under
	 * either name.
	 */
	public String getIsTop() {
		return sort;
	}

	public String getTopFlag() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setIsTop(String sort) {
		this.sort = sort;
	}

	public String getAdImg() {
		return adImg;
	}

	/**
	 * getImageUrl, getPhoto and getImage all return adImg; getPhotoList returns the whole list.
	 */
	public String getImageUrl() {
		return adImg;
	}

	public String getPhoto() {
		return adImg;
	}

	public String getImage() {
		return adImg;
	}

	public void setAdImg(String adImg) {
		this.adImg = adImg;
	}

	public void setImageUrl(String adImg) {
		this.adImg = adImg;
	}

	public ArrayList<String> getPhotoList() {
		return adImages;
	}

	public void setAdImages(ArrayList<String> adImages) {
		this.adImages = adImages;
	}

	public String getSale() {
		return sale;
	}

	/**
	 * getSaleNum, getSoldCount and getSales all return sale.
	 */
	public String getSaleNum() {
		return sale;
	}

	public String getSoldCount() {
		return sale;
	}

	public String getSales() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

	public String getAddTime() {
		return addTime;
	}

	/**
	 * getCreateTime returns addTime, which setAddTime and setAddtime both write.
	 */
	public String getCreateTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAddtime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * Both setUpdateTime and setUpdatetime write the field this returns.
	 */
	public String getUpdatetime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdatetime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getSupportPay() {
		return supportPay;
	}

	/**
	 * getExtraInfo returns supportPay.
	 */
	public String getExtraInfo() {
		return supportPay;
	}

	public void setSupportPay(String supportPay) {
		this.supportPay = supportPay;
	}

	public String getComboType() {
		return comboType;
	}

	/**
	 * getItemType and getType both return comboType.
	 */
	public String getItemType() {
		return comboType;
	}

	public String getType() {
		return comboType;
	}

	public void setComboType(String comboType) {
		this.comboType = comboType;
	}

	public String getSettlementprice() {
		return settlementprice;
	}

	/**
	 * getCommission returns settlementprice.
	 */
	public String getCommission() {
		return settlementprice;
	}

	public void setSettlementprice(String settlementprice) {
		this.settlementprice = settlementprice;
	}

	public void setIsPricing(String isPricing) {
		this.isPricing = isPricing;
	}

	public String getAgentStatus() {
		return agentStatus;
	}

	/**
	 * getDistribution returns agentStatus.
	 */
	public String getDistribution() {
		return agentStatus;
	}

	public void setAgentStatus(String agentStatus) {
		this.agentStatus = agentStatus;
	}

	/**
	 * A raw list, so its elements come back as Object.
	 */
	public ArrayList getTags() {
		return tag;
	}

	public void setTag(ArrayList tag) {
		this.tag = tag;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	/**
	 * catId is read back only through getCategoryId.
	 */
	public String getCategoryId() {
		return catId;
	}

	/**
	 * carModel is read back only through getCarType.
	 */
	public String getCarType() {
		return carModel;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

	public String getStock() {
		return stock;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order identical to the Parcel constructor. Null strings are fine, because
		// writeString and readString carry null.
		dest.writeString(id);
		dest.writeString(goodsid);
		dest.writeString(status);
		dest.writeString(name);
		dest.writeString(details);
		dest.writeString(originalPrice);
		dest.writeString(sellPrice);
		dest.writeString(sid);
		dest.writeString(serverName);
		dest.writeString(sort);
		dest.writeString(adImg);
		// writeStringList pairs with createStringArrayList in the constructor.
		dest.writeStringList(adImages);
		dest.writeString(sale);
		dest.writeString(addTime);
		dest.writeString(updateTime);
		dest.writeString(supportPay);
		dest.writeString(comboType);
		dest.writeString(settlementprice);
		dest.writeString(isPricing);
		dest.writeString(agentStatus);
		// writeList stores each element with its type and throws for a type Parcel cannot write.
		dest.writeList(tag);
		dest.writeString(catId);
		dest.writeString(carModel);
		dest.writeString(stock);
	}
}
