/*
 * Popup item click handler that logs the stored client id, photo path and client name, then opens
 * a chat with the seller through NavigationUtil using those three values and the stored context.
 */
package com.qualarel.didi.business.common;

import android.content.Context;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.BasePopupWindow;

class PhotoUploadClickListener implements BasePopupWindow.PopupItemClickListener {
    private final String clientId;
    private final String photoPath;
    private final String clientName;
    private final Context context;

    PhotoUploadClickListener(String clientJid, final String onlinePhotoPath,
                             String clientName, final Context context) {
        this.clientId = clientJid;
        this.photoPath = onlinePhotoPath;
        this.clientName = clientName;
        this.context = context;
    }

    @Override
    public void onItemClick(View v) {
        Logger.info("wuu", "clientId=" + clientId);
        Logger.info("wuu", "photo=" + photoPath);
        Logger.info("wuu", "clientName=" + clientName);
        // The values are those captured at construction, not read again at click time.
        NavigationUtil.startChatWithSeller(context, clientId, photoPath,
                clientName);
    }
}
