/*
 * Opens CommonWebViewServer from the exchange dialog's context, with a title from resources and a
 * relative page path in the "title" and "url" extras.
 */
package com.qualarel.didi.business.view;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonWebViewServer;

class ServiceLinkClickListener implements View.OnClickListener {
    private final ExchangeDialog dialog;

    ServiceLinkClickListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
       Intent i = new Intent(dialog.context,CommonWebViewServer.class);
        i.putExtra("title",dialog.context.getString(R.string.person_dui_huan_server));
        // The path is relative; how it is resolved against a host is up to CommonWebViewServer.
        i.putExtra("url","/home/config/preview?code=mtservice");
        dialog.context.startActivity(i);
    }
}
