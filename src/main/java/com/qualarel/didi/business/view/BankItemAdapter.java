/*
 * List adapter for the bank-selection list: each PopupItemData row shows its title in R.id.bank
 * and its subtitle in R.id.num, using the layout id passed to the constructor.
 */
package com.qualarel.didi.business.view;

import android.content.Context;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;

import java.util.List;

class BankItemAdapter extends CommonListAdapter {
    final BankListHandler handler;

    BankItemAdapter(BankListHandler handler, Context context, List list, int layoutResId) {
        super(context, list, layoutResId);
        this.handler = handler;
    }

    @Override
    public void bindView(ViewHolder holder, Object item) {
        // The cast relies on the list holding only PopupItemData; BankListHandler passes
        // dialog.banks, which BankListCallback fills with such items.
        this.bindBankItem(holder, (PopupItemData) item);
    }

    public void bindBankItem(ViewHolder holder, PopupItemData data) {
        holder.setText(R.id.bank, data.getTitle());
        holder.setText(R.id.num, data.getSubtitle());
    }
}
