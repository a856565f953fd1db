package com.qualarel.didi.business.login;

import android.view.View;

import com.qualarel.didi.business.base.HttpRequester;
import com.qualarel.didi.business.common.net.ResponseListener;

import java.util.HashMap;

/**
 * 登录流程网络请求方法封装
 */

public class MerchantApi extends HttpRequester {
    /**
     * Every request's result goes to perform.
     */
    public MerchantApi(ResponseListener perform) {
        super(perform);
    }

    /**
     * 商家注册
     *
     * @param mobile 手机号码
     * @param pwd 要设置的密码
     * @param code 六位验证码
     * @param madeCode 滴滴号
     * @param anchor View锚点(用于提示框)
     * @param display 是否显示提示框
     */
    public void register(String mobile, String pwd, String code, String madeCode, View anchor, boolean display) {
        // mobile, password and verify are always sent; didinumber only when non-empty.
        HashMap param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("password", pwd);
        param.put("verify", code);
        if (madeCode != null && !"".equals(madeCode)) {
            param.put("didinumber", madeCode);
        }
        postWithAnchor("https://www.merchant-portal.example/api4/merchant/reg", param, display, anchor);
    }

    /**
     * 商家登录
     *
     * @param mobile 手机号码
     * @param pwd 密码
     * @param code 六位验证码
     * @param anchor View锚点(用于提示框)
     * @param display 是否显示提示框
     */
    public void login(String mobile, String pwd, String code, View anchor, boolean display) {
        // password and verify are each left out when null or empty, so one call serves password or
        // code login.
        HashMap param = new HashMap<>();
        param.put("mobile", mobile);
        if (pwd != null && !"".equals(pwd)) {
            param.put("password", pwd);
        }
        if (code != null && !"".equals(code)) {
            param.put("verify", code);
        }
        postWithAnchor("https://www.merchant-portal.example/api4/merchant/login", param, display, anchor);
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     * @param type 验证码类型
     * @param madeCode 店铺ID
     * @param isVoice 是否为语音验证码
     * @param anchor View锚点(用于提示框)
     * @param display 是否显示提示框
     */
    public void sendSmsCode(String mobile, String type, String madeCode, String isVoice, View anchor, boolean display) {
        // app is always 2; shopsid is sent only when non-empty.
        HashMap param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("type", type);
        param.put("app", "2");
        if (madeCode != null && !"".equals(madeCode)) {
            param.put("shopsid", madeCode);
        }
        param.put("isvoice", isVoice);
        postWithAnchor("https://www.merchant-portal.example/api4/public/sms", param, display, anchor);
    }

    /**
     * 设置新密码
     *
     * @param id 手机号码
     * @param pwd 密码
     * @param verify 验证码
     * @param anchor View锚点(用于提示框)
     * @param display 是否显示提示框
     */
    public void setPassword(String id, String pwd, String verify, View anchor, boolean display) {
        HashMap param = new HashMap<>();
        // id is sent as the mobile field.
        param.put("mobile", id);
        param.put("password", pwd);
        param.put("verify", verify);
        param.put("appid", "2");
        postWithAnchor("https://www.merchant-portal.example/api4/user/setpwd", param, display, anchor);
    }

    /**
     * 将城市同步到服务器
     *
     * @param id 商户ID
     * @param city 城市信息
     * @param anchor View锚点(用于提示框)
     * @param display 是否显示提示框
     */
    public void setCity(String id, String city, View anchor, boolean display) {
        // LoginCityHelper calls this with a null anchor and display false.
        HashMap param = new HashMap<>();
        param.put("id", id);
        param.put("appid", "2");
        param.put("city", city);
        postWithAnchor("https://www.merchant-portal.example/api4/user/setCity", param, display, anchor);
    }

    /**
     * 查询滴滴号
     *
     * @param mobile 手机号码
     * @param anchor View锚点(用于提示框)
     * @param display 是否显示提示框
     */
    public void getDidinumber(String mobile,  View anchor, boolean display) {
        // Only the mobile number is sent.
        HashMap param = new HashMap<>();
        param.put("mobile", mobile);
        postWithAnchor("https://www.merchant-portal.example/api4/merchant/getDidinumber", param, display, anchor);
    }
}
