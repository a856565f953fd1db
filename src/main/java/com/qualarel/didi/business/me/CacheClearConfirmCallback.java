/*
 * Handles the answers to the cache-clearing dialog: cancelling does nothing, while confirming
 * empties the hengtu folder on external storage and puts what clearDirectory returns into the
 * center screen's cache label.
 */
package com.qualarel.didi.business.me;

import android.os.Environment;

import com.qualarel.didi.business.util.FileSizeUtil;
import com.qualarel.didi.business.view.RemindDialog;

import java.io.File;

class CacheClearConfirmCallback implements RemindDialog.RemindListener {
    final CacheClearClickListener parent;

    CacheClearConfirmCallback(CacheClearClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }
    @Override
    public void onSure() {
        final File file = new File(Environment
                .getExternalStorageDirectory() + "/hengtu/");
        parent.activity.cacheText.setText(FileSizeUtil.clearDirectory(file));


    }
}
