/*
 * Records the tapped row of the company list as the current selection. It stores the adapter's
 * selected index and the row's cid and company name on the screen, then redraws the list. Position
 * 3 is ignored and leaves the previous choice in place.
 */
package com.qualarel.didi.business.login;

import android.view.View;
import android.widget.AdapterView;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final BussinessSelectType selectType;

    TypeItemClickListener(BussinessSelectType type) {
        this.selectType = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != 3) {
            this.selectType.typeAdapter.setSelectedIndex(position);
            this.selectType.companyMid = this.selectType.typeList.get(position).getCid();
            this.selectType.companyCid = this.selectType.typeList.get(position).getCompanyName();
            this.selectType.typeAdapter.notifyDataSetChanged();
        }
    }
}
