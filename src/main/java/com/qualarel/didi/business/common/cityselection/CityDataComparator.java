/*
 * Orders city beans by the first character of their tag with String.compareTo, so tags sharing it
 * compare equal and "-" tags sort before letters; an empty or null tag throws.
 */
package com.qualarel.didi.business.common.cityselection;

import java.util.Comparator;

class CityDataComparator implements Comparator {
	final CityDataManager dataManager;

	CityDataComparator(CityDataManager dataManager) {
		this.dataManager = dataManager;
	}
	@Override
	public int compare(Object obj, Object another) {
		return this.compareByFirstLetter((CitySelectParseBean) obj, (CitySelectParseBean) another);
	}
	
	/**
	 * 比较两个城市标签的首字符
	 */
	public int compareByFirstLetter(CitySelectParseBean lhs,
			CitySelectParseBean rhs) {
		String one = lhs.getTag().substring(0, 1);
		String two = rhs.getTag().substring(0, 1);
		int result = one.compareTo(two);
		if (result == 0) {
			return one.compareTo(two);
		} else {
			return result;
		}
	}

}
