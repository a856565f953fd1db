/*
 * Orders CityItem rows by the first character of their pinyin only, so cities that share an
 * initial compare equal.
 */
package com.qualarel.didi.business.common.cityselection;

import java.util.Comparator;

/**
 * Orders cities by the first letter of their pinyin.
 */
class CityPinyinComparator implements Comparator {
    final CitySelectList activity;

    CityPinyinComparator(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByFirstLetter((CityItem) o1, (CityItem) o2);
    }

    public int compareByFirstLetter(CityItem cityItem1, CityItem cityItem2) {
        // Pinyin must be non-null and at least one character long, or this line throws.
        String d1 = cityItem1.getPinyin().substring(0, 1);
        String d2 = cityItem2.getPinyin().substring(0, 1);
        int value = d1.compareTo(d2);
        if (value == 0) {
            return d1.compareTo(d2);
        }
        return value;
    }
}
