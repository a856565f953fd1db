/*
 * Holds one address entry with a name, address, phone number and email. The values are set once in
 * the constructor and can only be read afterward.
 */
package com.qualarel.didi.business.me;

/**
 * One delivery address row: name, address, phone number and email.
 */
public class AddressInfo {

	private String name;

	private String address;

	private String phoneNum;

	private String email;

	public AddressInfo(String name, String address, String phoneNum, String email) {
		this.name = name;
		this.address = address;
		this.phoneNum = phoneNum;
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getEmail() {
		return email;
	}
}
