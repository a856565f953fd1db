package com.qualarel.didi.business.me;

import java.io.Serializable;

/**
 * One withdrawal: when, how much, to which bank account, and its status. Serializable because the
 * record list travels in an Intent extra.
 */
public class WithdrawRecord implements Serializable {

	private String time;

	private String amount;

	private String bankAccount;

	private String status;

	private String bankName;

	public WithdrawRecord(String time, String amount, String bankAccount, String status, String bankName) {
		this.time = time;
		this.amount = amount;
		this.bankAccount = bankAccount;
		this.status = status;
		this.bankName = bankName;
	}

	public String getTime() {
		return time;
	}

	public String getAmount() {
		return amount;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getStatus() {
		return status;
	}

	public String getBankName() {
		return bankName;
	}
}
