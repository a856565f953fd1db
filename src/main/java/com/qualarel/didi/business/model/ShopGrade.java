package com.qualarel.didi.business.model;

/**
 * One row of the shop grade screen: a grade task (title and its colored conditions) or a team
 * member (name and turnover, kept in items).
 */
public class ShopGrade {

	private String id;

	private String title;

	private CharSequence items;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public CharSequence getItems() {
		return items;
	}

	public void setItems(CharSequence items) {
		this.items = items;
	}
}
