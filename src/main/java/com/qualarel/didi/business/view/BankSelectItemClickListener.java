/*
 * Item-click handler for the bank list: it copies the tapped PopupItemData into the dialog's
 * selection fields and then sends the type 2 request, whose reply BankListCallback handles.
 */
package com.qualarel.didi.business.view;

import android.view.View;
import android.widget.AdapterView;

class BankSelectItemClickListener implements AdapterView.OnItemClickListener {
    final BankSelectDialog dialog;

    BankSelectItemClickListener(BankSelectDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        PopupItemData item = (PopupItemData) this.dialog.banks.get(position);
        this.dialog.bankId = String.valueOf(item.getType());
        // holderName receives the subtitle, which BankListCallback fills from bankaccount, and
        // bankNumber receives the title, filled from bankname.
        this.dialog.holderName = item.getSubtitle();
        this.dialog.bankNumber = item.getTitle();
        this.dialog.submitRequest(2);
    }
}
