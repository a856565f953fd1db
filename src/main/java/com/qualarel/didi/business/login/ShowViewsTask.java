/*
 * Posted by SelectTypeCallback after each parsed response to make the selection screen's confirm
 * button and type text visible on the UI thread.
 */
package com.qualarel.didi.business.login;

import android.view.View;

class ShowViewsTask implements Runnable {
    final SelectTypeCallback outer;

    ShowViewsTask(SelectTypeCallback callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        this.outer.selectType.certifyButton.setVisibility(View.VISIBLE);
        this.outer.selectType.typeTextView.setVisibility(View.VISIBLE);
    }
}
