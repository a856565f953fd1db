// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: names a marker's image;
// the stand-in draws nothing, so it holds only the resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * No image was loaded, so there is nothing to free.
	 */
	public void recycle() {
	}
}
