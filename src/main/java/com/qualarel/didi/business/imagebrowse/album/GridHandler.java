/*
 * Handler for the image grid, created with the activity on its thread. Message 0 is posted when a
 * tap would exceed the picture limit, and it shows a toast built from pictureLimit.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class GridHandler extends Handler {
    final ImageGridActivity activity;
    
    GridHandler(ImageGridActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        
        case 0:
            // Reads the static limit when the message arrives, so the toast shows the value set by
            // the latest grid screen.
            LoadingToast.showLoadingToast(this.activity, ""+ ImageGridActivity.pictureLimit+"", Toast.LENGTH_LONG, LoadingToast.LoadState.LOAD_NOIMG);
            break;
            
            // Any other message code is ignored.
            default: break;
        }
    }
}
