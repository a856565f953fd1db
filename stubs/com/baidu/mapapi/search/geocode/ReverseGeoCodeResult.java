// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult: only
// the members the app calls, filled from what Android's Geocoder finds at the point.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

	private final LatLng location;
	private AddressComponent addressDetail;
	private String address;
	private List<PoiInfo> poiList;

	/**
	 * found: the places at location, nearest first; null or empty: nothing found.
	 */
	ReverseGeoCodeResult(LatLng location, List<Address> found) {
		this.location = location;
		if (found == null || found.isEmpty()) {
			error = ERRORNO.RESULT_NOT_FOUND;
			return;
		}
		Address nearest = found.get(0);
		addressDetail = new AddressComponent();
		addressDetail.province = nearest.getAdminArea();
		addressDetail.city = nearest.getLocality();
		addressDetail.district = nearest.getSubLocality();
		addressDetail.street = nearest.getThoroughfare();
		addressDetail.streetNumber = nearest.getSubThoroughfare();
		address = nearest.getMaxAddressLineIndex() >= 0 ? nearest.getAddressLine(0) : null;
		poiList = new ArrayList<PoiInfo>();
		for (Address place : found) {
			poiList.add(new PoiInfo(place));
		}
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}

	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
		public String street;
		public String streetNumber;
	}
}
