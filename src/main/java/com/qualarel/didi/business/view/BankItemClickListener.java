/*
 * Turns a tap on a list row into the dialog's result: the tapped row's position goes back to the
 * caller and the dialog closes.
 */
package com.qualarel.didi.business.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    private final DialogForBankList dialog;

    BankItemClickListener(DialogForBankList dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // The caller reads the row index from the "position" int extra when the result code is
        // RESULT_OK.
        dialog.setResult(Activity.RESULT_OK, intent);
        dialog.finish();
    }
}
