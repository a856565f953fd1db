// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiDetailResult, the answer to a
// detail search, which the app never asks for: only the members the app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

	private String name;
	private String address;
	private LatLng location;
	private String uid;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getUid() {
		return uid;
	}
}
