// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiResult: only the members the
// app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	private final List<PoiInfo> allPoi;

	/**
	 * allPoi null or empty: nothing found.
	 */
	PoiResult(List<PoiInfo> allPoi) {
		if (allPoi == null || allPoi.isEmpty()) {
			error = ERRORNO.RESULT_NOT_FOUND;
			allPoi = null;
		}
		this.allPoi = allPoi;
	}

	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}
}
