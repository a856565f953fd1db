// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	public void onGetPoiResult(PoiResult result);

	public void onGetPoiDetailResult(PoiDetailResult result);
}
