/*
 * Static scans over a list of BusinessInfo.ServiceItem objects that test string flags against "1":
 * the remind flag starting at a given index, and the gps flag over the whole list. A null list
 * yields false.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.model.BusinessInfo;

import java.util.ArrayList;

/**
 * 提醒状态检测
 */
public class RemindChecker {


    /**
     * 检测是否有任意选项开启提醒
     * @param discard 开始检查的下标
     */
    public static boolean hasRemindFrom(ArrayList items,int discard){
        if (items!=null) {
            // Items before discard are skipped, so passing 1 ignores the first entry; a discard at
            // or past the list size returns false.
            for (int index = discard; index<items.size(); index++) {//从第X项开始检查有没有打开提醒的
                if ("1".equals(((BusinessInfo.ServiceItem) items.get(index)).getRemind())) {
                    return true;
                }
            }
        }
        return  false;
    }
    /**
     * 是否有选项开启gps
     */
    public static boolean hasGpsEnabled(ArrayList items){
        boolean gps = false;
        if (items!=null) {
            for (int i = 0; i < items.size(); i++) {
                BusinessInfo.ServiceItem item =(BusinessInfo.ServiceItem) items.get(i);
                if ("1".equals(item.getGps())) {
                    gps = true;
                    break;
                }
            }
        }
        return gps;
    }
}
