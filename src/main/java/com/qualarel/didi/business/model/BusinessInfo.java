package com.qualarel.didi.business.model;

public class BusinessInfo {
	public static class ServiceItem {
	}
}
