/*
 * Plain holder of a type code, a title and a subtitle, with getters and setters and no checks; the
 * fields start as 0 and null.
 */
package com.qualarel.didi.business.view;

class PopupItemData {
	private int type;
	private String title;
	private String subtitle;

	public int getType() {
		return type;
	}

	public void setType(int value) {
		type = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String s) {
		title = s;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String s) {
		subtitle = s;
	}
}
