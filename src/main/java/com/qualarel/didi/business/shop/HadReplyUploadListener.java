/*
 * Click handler that logs the tap and opens the fragment's reply dialog for the row kept in its
 * holder, using static helpers on HadReplyFragment.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.common.ViewHolder;

class HadReplyUploadListener implements View.OnClickListener {

    private final ViewHolder holder;
    final HadReplyAdapter adapter;

    HadReplyUploadListener(HadReplyAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HadReplyFragment.logDebug(adapter.fragment, "button is clicked");
        HadReplyFragment.showReplyDialog(adapter.fragment, holder);
    }
}
