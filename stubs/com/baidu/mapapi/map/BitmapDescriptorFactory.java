// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory: only the member
// the app calls.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
