/*
 * Acts on the version-check reply on the UI thread. An OK reply with status 1 reads data.url, sets
 * the application's isLoggedIn flag, shows the download_now toast and starts NewVersionService
 * with the url as its "url" extra. An OK reply with any other status does nothing. TIMEOUT shows
 * the net_time_out toast, and other codes are ignored.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.me.NewVersionService;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopMadianUpgradeRunnable implements Runnable {
    final ShopMadianUpgradeCallback owner;
    private final ResponseListener.Response response;
    private final int status;
    private final SafeJsonReader json;

    ShopMadianUpgradeRunnable(ShopMadianUpgradeCallback owner, ResponseListener.Response response, int status, SafeJsonReader json) {
        this.owner = owner;
        this.response = response;
        this.status = status;
        this.json = json;
    }

    @Override
    public void run() {
        switch (this.response.getCode()) {
            case OK:
                if (this.status == 1) {
                    SafeJsonReader jsonData = new SafeJsonReader(this.json.getJsonObject("data"));
                    String updateUrl = jsonData.getString("url");
                    // The flag is set before the service starts; ShopMadianUpgradeClickListener
                    // checks it so that later taps only show the downloading toast.
                    BusinessApplication.getInstance().setLoggedIn(true);
                    this.owner.owner.activity.showToast(this.owner.owner.activity.getApplicationContext(), this.owner.owner.activity.getString(R.string.download_now));
                    Intent i = new Intent(this.owner.owner.activity, NewVersionService.class);
                    i.putExtra("url", updateUrl);
                    this.owner.owner.activity.startService(i);
                    return;
                }
                return;
            case TIMEOUT:
                TipsToast.show(this.owner.owner.activity.getApplicationContext(), this.owner.owner.activity.getString(R.string.net_time_out), Toast.LENGTH_SHORT);
                return;
            default:
                return;
        }
    }
}
