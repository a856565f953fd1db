/*
 * Carries a referral reply to the fragment's handler as a message, with the response in obj and
 * the group index fixed at construction in arg1; -1 marks the first load.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;

class RecommendedLoadCallback implements ResponseListener {
    private final int groupIndex;
    final RecommendedListFragment fragment;

    RecommendedLoadCallback(RecommendedListFragment listFragment, int index) {
        fragment = listFragment;
        groupIndex = index;
    }

    @Override
    public void onResult(Response response) {
        final Message msg = fragment.handler.obtainMessage();
        msg.obj = response;
        msg.arg1 = groupIndex;
        fragment.handler.sendMessage(msg);
    }
}
