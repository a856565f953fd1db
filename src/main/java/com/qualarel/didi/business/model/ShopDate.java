package com.qualarel.didi.business.model;

/**
 * A date range of a service item, from start to end, as the user typed them.
 */
public class ShopDate {

	private String startTime;

	private String endTime;

	public ShopDate(String startTime, String endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
