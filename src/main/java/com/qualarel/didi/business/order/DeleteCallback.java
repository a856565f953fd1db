/*
 * Receives the delete result and, only on success, removes the row on the UI thread through
 * DeleteRunnable; a false result leaves the list untouched.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;

class DeleteCallback implements OrderManager.BooleanCallback {
    final DeleteClickListener owner;
    private final int position;

    DeleteCallback(DeleteClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(Boolean success) {
        if (success) {
            ((Activity)owner.adapter.context).runOnUiThread(new DeleteRunnable(this, position));
        }
    }
}
