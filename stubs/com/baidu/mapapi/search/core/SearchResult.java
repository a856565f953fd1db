// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.core.SearchResult: only the members
// the app calls.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public ERRORNO error = ERRORNO.NO_ERROR;

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}
}
