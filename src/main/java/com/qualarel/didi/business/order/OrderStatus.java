/*
 * Maps integer order status codes to named constants, with STATUS_WRONG as the fallback.
 */
package com.qualarel.didi.business.order;

public enum OrderStatus {
	/**
	 * Declaration order is not numeric (STATUS_WAITDONE is 5 but comes after 9), so ordinal()
	 * differs from getValue().
	 */
	STATUS_READ(0), STATUS_ROB(1), STATUS_ALREADYROB(2), STATUS_CONFIRM(3), STATUS_REQUEST(
			4), STATUS_COMMENT(6), STATUS_ALREADYDONE(7), STATUS_REPLY(8), STATUS_DEALCLOSE(
					9),STATUS_WAITDONE(5),STATUS_ALREADYIGNORE(10), STATUS_WRONG(-1);
	private int value = 0;

	private OrderStatus(int value) {
		this.value = value;
	}

	/**
	 * Linear search by value: 5 gives STATUS_WAITDONE and 11 gives STATUS_WRONG.
	 */
	public static OrderStatus fromValue(int value) {
		int len=OrderStatus.values().length;
		for (int i = 0; i < len; i++) {
			if(value == OrderStatus.values()[i].value)
				return OrderStatus.values()[i];
		}
		return OrderStatus.STATUS_WRONG;
	}

	public int getValue() {
		return value;
	}
}
