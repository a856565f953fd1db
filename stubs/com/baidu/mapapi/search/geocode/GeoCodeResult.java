// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCodeResult, the answer to a
// forward geocode, which the app never asks for: only the members the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

	private LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
