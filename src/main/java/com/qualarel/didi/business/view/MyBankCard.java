package com.qualarel.didi.business.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card of the merchant for withdrawals, passed to the card list as a Parcelable.
 */
public class MyBankCard implements Parcelable {

	private String bid;

	private String cid;

	private String icon;

	/**
	 * The card number.
	 */
	private String bankAccount;

	private String bankName;

	private String accountName;

	/**
	 * "1" for the default card.
	 */
	private String isDefault;

	private String address;

	public MyBankCard() {
	}

	public static final Creator CREATOR = new MyBankCardCreator();

	/**
	 * Reads in the order writeToParcel writes.
	 */
	public MyBankCard(Parcel in) {
		bid = in.readString();
		cid = in.readString();
		icon = in.readString();
		bankAccount = in.readString();
		bankName = in.readString();
		accountName = in.readString();
		isDefault = in.readString();
		address = in.readString();
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	/**
	 * Same value as getBankAccount.
	 */
	public String getCardNumber() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bid);
		dest.writeString(cid);
		dest.writeString(icon);
		dest.writeString(bankAccount);
		dest.writeString(bankName);
		dest.writeString(accountName);
		dest.writeString(isDefault);
		dest.writeString(address);
	}
}
