/*
 * Opens Order_DiDiDemandInfo for the tapped demand row, passing the entry's did and service name
 * as extras. It starts the activity for result with request code 0 through the hosting activity,
 * so that activity receives the result, not this fragment.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.debug.Logger;

/**
 * 需求fragment的listview点击监听器
 */
class DemandFragmentItemClickListener implements AdapterView.OnItemClickListener{
    final OrderDemandFragment fragment;

    DemandFragmentItemClickListener(OrderDemandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and row n maps to items[n - 1], so position 3 opens index 2; the
        // position must not exceed items.size().
        if(position!=0) {
            Logger.debug("Order_DiDiOrderDemandChild_Fragment", "点击" + position);
            Intent intent = new Intent(fragment.getActivity(), Order_DiDiDemandInfo.class);
            intent.putExtra("did", ((DemandBean) fragment.items.get(position - 1)).getDid());
            intent.putExtra("service_name", ((DemandBean) fragment.items.get(position - 1)).getServiceName());
            fragment.getActivity().startActivityForResult(intent, 0);
        }
    }
}
