/*
 * Opens the shared web-view screen with the function-introduction title and a preview page path
 * chosen by the logged-in user's type.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonWebViewServer;

/**功能介绍
 * @see com.qualarel.didi.business.me.PersonalSettingAbout*/
class AboutDirectionClickListener implements View.OnClickListener {
    final PersonalSettingAbout activity;

    AboutDirectionClickListener(PersonalSettingAbout ref) {
        this.activity = ref;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, CommonWebViewServer.class);
        intent.putExtra("title", activity.getString(R.string.didi_setting_about_function));
        // User type "10" gets the DirectionForShop preview code, and every other type gets
        // DirectionForTrainer. Both url extras are paths without a host.
        if (BusinessApplication.getInstance().getUserInfo().getUserType().equals("10")) {
            intent.putExtra("url", "/home/config/preview?code=DirectionForShop");
        } else {
            intent.putExtra("url", "/home/config/preview?code=DirectionForTrainer");
        }
        activity.startActivity(intent);
    }
}
