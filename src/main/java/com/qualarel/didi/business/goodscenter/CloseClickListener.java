/*
 * Click listener that finishes the AgentRequestKnown activity it holds, closing that screen
 * whenever the bound view is clicked.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final AgentRequestKnown activity;

    CloseClickListener(AgentRequestKnown activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
