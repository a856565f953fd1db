package com.qualarel.didi.business.order;

/**
 * A row of tb_order: how many new orders merchant mid has for service sid. The fields are public
 * and named as the columns, because the database helpers map them by reflection.
 */
public class OrderNewsNumBean {

	public String mid;

	public String sid;

	public int number;

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
