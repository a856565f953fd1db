// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: only the members
// the app calls.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	int scanSpan;
	boolean isNeedAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * The stand-in reports the device's coordinates as Android gives them, in any coordinate type.
	 */
	public void setCoorType(String coorType) {
	}

	/**
	 * Below 1000 ms the client reports once per request; from 1000 ms on it reports again after
	 * each span.
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	/**
	 * The last known fix is at hand at once, so the stand-in never waits for one.
	 */
	public void setTimeOut(int timeOut) {
	}
}
