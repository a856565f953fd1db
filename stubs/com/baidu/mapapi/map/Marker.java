// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker: an overlay made of MarkerOptions.
package com.baidu.mapapi.map;

public final class Marker extends Overlay {

	final MarkerOptions options;

	Marker(MarkerOptions options) {
		this.options = options;
	}
}
