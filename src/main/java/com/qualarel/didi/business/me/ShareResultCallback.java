package com.qualarel.didi.business.me;

import com.qualarel.didi.business.common.net.ResponseListener;

class ShareResultCallback implements ResponseListener {
    final PersonalSettingAccountManage activity;
    private final String flag;
    private final String type;
    private final String openId;

    ShareResultCallback(PersonalSettingAccountManage activity, String flag,String type,String openId) {
        this.activity = activity;
        this.flag = flag;
        this.type = type;
        this.openId = openId;
    }
    @Override
    public void onResult(Response result) {
        // Only flag "1" is forwarded, with the type and openId. Other flags, and a null flag, drop
        // the response.
        if("1".equals(flag)){
            activity.onBindResult(result, type, openId);
        }
    }
}
