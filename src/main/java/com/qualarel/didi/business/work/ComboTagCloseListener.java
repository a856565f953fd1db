/*
 * Click handler for a tag's close button. It hands the row position it was created with to the
 * adapter's removal listener.
 */
package com.qualarel.didi.business.work;

import android.view.View;

class ComboTagCloseListener implements View.OnClickListener {

    final ComboTagSelectAdapter adapter;
    private final int position;

    ComboTagCloseListener(ComboTagSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.removeListener.onTagRemove(position);
    }
}
