/*
 * Opens Order_ServiceOrderInfo for the tapped order row, passing its order id as the "order_id"
 * extra; the fragment itself starts the activity.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 服务订单fragment的listview点击监听器
 */
class ServiceOrderItemClickListener implements AdapterView.OnItemClickListener{
    final ServiceOrderFragment fragment;

    ServiceOrderItemClickListener(ServiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 and positions past the list do nothing; row n maps to items[n - 1], so with 5
        // items position 3 opens index 2 and position 6 is ignored.
        if (position == 0 || position - 1 >= fragment.items.size()) ;
        else {
            Intent intent = new Intent(fragment.getActivity(),
                    Order_ServiceOrderInfo.class);
            intent.putExtra(
                    "order_id",
                    ((OrderServiceOrderBean) fragment.items
                            .get(position - 1))
                            .getOrderId());
            fragment.startActivity(intent);

        }
    }
}
