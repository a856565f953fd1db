/*
 * Sends the merchant's city to the server through MerchantApi and then stops LocationService. The
 * city comes from the current location if one is known, else from the stored location info, else
 * from a fixed default. The server reply is only logged, by CitySetCallback.
 */
package com.qualarel.didi.business.login;

import android.content.Intent;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.debug.Logger;

/**
 * 封装了同步定位方法
 */

public class LoginCityHelper
{
    /**
     * Replaced with a new instance on every call, so only the most recent request's API object is
     * kept.
     */
    private static MerchantApi api;
    /**
     * Also used by CitySetCallback, so the request and its reply log under one tag.
     */
    static String tag = "LoginSetCity";
    /**
     * 将定位得到的城市同步到服务器
     *
     * @param id 商户ID
     */
    public static void setCityFromLocation(String id)
    {
        api = new MerchantApi(new CitySetCallback());

        // The checks run in order, current fix first, and the first one that is available wins.
        // The history branch only checks the info object, so its city may still be null.
        String location;
        // 正常情况使用地图定位的城市,服务不可用时使用历史最近的城市,都没有则给默认值
        if (BusinessApplication.getLocationBean() != null
                && BusinessApplication.getLocationBean().
                getCity() != null)
        {
            location = BusinessApplication.getLocationBean().
                    getCity();
            Logger.debug(tag, "成功定位城市");
        }
        else if (BusinessApplication.getInstance().getLocationInfo() != null)
        {
            location = BusinessApplication.getInstance().getLocationInfo().
                    getCity();
            Logger.debug(tag, "失败定位，启用历史定位城市");
        }
        else
        {
            location = "深圳市";
            Logger.debug(tag, "定位失败，启用默认定位");
        }

        Logger.debug(tag, "city=" + location);
        // A null anchor and display false send the request without any prompt.
        api.setCity(id, location, null, false);

        //停止定位服务
        BusinessApplication
                .getInstance()
                .getApplicationContext()
                .stopService(
                        new Intent(BusinessApplication.getInstance()
                                .getApplicationContext(), LocationService.class)
                );
    }
}
