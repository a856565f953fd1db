package com.qualarel.didi.business.me;

import com.qualarel.didi.business.common.net.ResponseListener;

class ShareResultCallback implements ResponseListener {
    final PersonalSettingAccountManage activity;
    private final String flag;
    private final String extra1;
    private final String extra2;

    ShareResultCallback(PersonalSettingAccountManage activity, String flag,String extra1,String extra2) {
        this.activity = activity;
        this.flag = flag;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }
    @Override
    public void onResult(Response result) {
        // Only flag "1" is forwarded, with both extras. Other flags, and a null flag, drop the
        // response.
        if("1".equals(flag)){
            activity.onBindResult(result, extra1, extra2);
        }
    }
}
