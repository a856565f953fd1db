// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.core.PoiInfo: only the members the app
// calls.
package com.baidu.mapapi.search.core;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public String name;
	// the SDK's id of the place; Android's Geocoder has none
	public String uid;
	public String address;
	public String city;
	public LatLng location;

	/**
	 * A place as Android's Geocoder gives it.
	 */
	public PoiInfo(Address found) {
		name = found.getFeatureName();
		address = found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : null;
		city = found.getLocality();
		if (found.hasLatitude() && found.hasLongitude()) {
			location = new LatLng(found.getLatitude(), found.getLongitude());
		}
	}
}
