/*
 * Sorts brand maps by a single letter: the upper-cased first character of each brand name's
 * getPinyin result. Names that start with the R.string.ouge text are given "O" directly. Brands
 * that share a first letter compare as 0.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.PinyinHelper;

import java.util.Comparator;
import java.util.HashMap;

class BrandNameComparator implements Comparator {
    final ShopCarObjectSelectType.BrandAdapter adapter;

    BrandNameComparator(ShopCarObjectSelectType.BrandAdapter brandAdapter) {
        this.adapter = brandAdapter;
    }

    // Orders brands by the upper-case first letter of their spelled-out name
    @Override
    public int compare(Object lhs, Object rhs) {
        // Each element must be a HashMap that has a "brandname" entry, or the cast or toString
        // throws.
        HashMap<String, String> map0 = (HashMap) lhs;
        HashMap<String, String> map1 = (HashMap) rhs;
        String brand0 = map0.get("brandname").toString();
        String brand1 = map1.get("brandname").toString();
        // An empty getPinyin result would make substring(0, 1) throw.
        String pinyin0 = brand0.startsWith(BusinessApplication.getInstance().getString(R.string.ouge)) ? "O" : PinyinHelper.getInstance().getPinyin(brand0).substring(0, 1).toUpperCase();
        String pinyin1 = brand1.startsWith(BusinessApplication.getInstance().getString(R.string.ouge)) ? "O" : PinyinHelper.getInstance().getPinyin(brand1).substring(0, 1).toUpperCase();
        // Only -1, 0 or 1 is returned, taken from the sign of the character difference. For
        // example, "A" against "C" gives -2 and so returns -1.
        if (pinyin0.charAt(0) - pinyin1.charAt(0) < 0) {
            return -1;
        }
        return pinyin0.charAt(0) - pinyin1.charAt(0) > 0 ? 1 : 0;
    }
}
