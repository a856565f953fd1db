/*
 * Plain holder of one service-grid cell, built in one step through the five-argument constructor
 * or field by field through the setters; it does no work itself.
 */
package com.qualarel.didi.business.model;

/**
 * One service in the service grid: id, icon, gray icon, name, and the visibility of its check
 * mark (View.VISIBLE when chosen).
 */
public class ShopServicer {

	private String id;

	private String itemHead;

	private String itemGrayHead;

	private String itemText;

	private int checkedVisivily;

	/**
	 * Leaves the strings null and checkedVisivily at 0, which equals View.VISIBLE, so a cell built
	 * this way shows as chosen until setCheckedVisivily is called.
	 */
	public ShopServicer() {
	}

	public ShopServicer(String id, String itemHead, String itemGrayHead, String itemText, int checkedVisivily) {
		this.id = id;
		this.itemHead = itemHead;
		this.itemGrayHead = itemGrayHead;
		this.itemText = itemText;
		this.checkedVisivily = checkedVisivily;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItemHead() {
		return itemHead;
	}

	public void setItemHead(String itemHead) {
		this.itemHead = itemHead;
	}

	public void setItemGrayHead(String itemGrayHead) {
		this.itemGrayHead = itemGrayHead;
	}

	public String getItemText() {
		return itemText;
	}

	public void setItemText(String itemText) {
		this.itemText = itemText;
	}

	public int getCheckedVisivily() {
		return checkedVisivily;
	}

	public void setCheckedVisivily(int checkedVisivily) {
		this.checkedVisivily = checkedVisivily;
	}
}
