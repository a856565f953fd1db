package com.qualarel.didi.business.model;

/**
 * Five text fields of a combo's list row. ComboInfo fills them with a user's data (see there for
 * which key goes into which field).
 */
public class ShopDetail {

	private String name;

	private String address;

	private String logo;

	private String phone;

	private String hours;

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}
}
