/*
 * Opens the detail screen for a tapped record, the voucher screen for project 1 with request code
 * 100 and the cash screen for project 2 with 101, passing the record id.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final PromoteRecordFragment fragment;

    RecordItemClickListener(PromoteRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // List positions are offset by one from records: with 3 records, positions 1 to 3 open
        // records 0 to 2, while 0 and 4 are ignored.
        if (position != 0 && position != fragment.records.size() + 1) {
            if (fragment.records.get(position - 1).getProject().equals("1")) {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), SendVoucherInfo.class);
                intent.putExtra("id", fragment.records.get(position - 1).getId());
                fragment.getActivity().startActivityForResult(intent, 100);
            } else if (fragment.records.get(position - 1).getProject().equals("2")) {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), CashRedInfo.class);
                intent.putExtra("id", fragment.records.get(position - 1).getId());
                fragment.getActivity().startActivityForResult(intent, 101);
            }
        }
    }
}
