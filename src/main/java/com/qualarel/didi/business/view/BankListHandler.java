/*
 * Turns BankListCallback messages into UI for BankSelectDialog. arg1 picks the request (1 for the
 * bank list, 2 for the submit), and what picks the result. A status failure in either request
 * shows dialog.extra as a toast. A successful list fills and shows bankListView and wires item
 * clicks; a successful submit shows the withdrawal-success view. Any other what value, such as -2,
 * and any other arg1 are ignored.
 */
package com.qualarel.didi.business.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class BankListHandler extends Handler {
    final BankSelectDialog dialog;

    BankListHandler(BankSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                switch (msg.what) {
                    case 0:
                        // what 0 means the server returned a non-1 status, and extra was set
                        // before the message was posted.
                        TipsToast.show(this.dialog.context, this.dialog.extra, Toast.LENGTH_SHORT);
                        return;
                    case 1:
                        this.dialog.bankListView.setVisibility(View.VISIBLE);
                        // The new adapter is kept in dialog.bankAdapter and reads dialog.banks,
                        // which BankListCallback filled before posting this message.
                        this.dialog.bankListView.setAdapter(this.dialog.bankAdapter = new BankItemAdapter(this, this.dialog.context, this.dialog.banks, R.layout.dialog_for_select_bank_list_item));
                        // bindItemClick runs only on a successful list reply, after the adapter
                        // holds the banks.
                        this.dialog.bindItemClick();
                        return;
                    default:
                        return;
                }
            case 2:
                switch (msg.what) {
                    case 0:
                        TipsToast.show(this.dialog.context, this.dialog.extra, Toast.LENGTH_SHORT);
                        return;
                    case 1:
                        // For arg1 2, what 1 means the server accepted the type 2 request sent
                        // from BankSelectItemClickListener.
                        this.dialog.showWithdrawSuccess();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
