/*
 * Reply-button handler that, in the onSafeClick it overrides from its DebouncedClickListener base,
 * logs the tap and opens the fragment's reply dialog for the holder's row.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.common.DebouncedClickListener;
import com.qualarel.didi.business.common.ViewHolder;

class NoReplyUploadListener extends DebouncedClickListener {

    private final ViewHolder holder;
    final NoReplyAdapter adapter;

    NoReplyUploadListener(NoReplyAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSafeClick(View v) {
        NoReplyFragment.logDebug(adapter.fragment,"button is clicked");
        NoReplyFragment.showReplyDialog(adapter.fragment, holder);
    }
}
