/*
 * Item click handler for BusinessActivity's service list. It opens either the shake order screen
 * or Order_DemandList for the tapped service, choosing by the row's position and its isShake flag.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.order.Order_DemandList;

/**
 * 订单列表点击
 */
class OrderListItemClickListener implements AdapterView.OnItemClickListener
{
    final BusinessActivity activity;

    OrderListItemClickListener(BusinessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // The log shows the user's service value, not the tapped item.
        Logger.debug(
                "BusinessActivity",
                "服务类型setOnItemClickListener:"
                        + BusinessApplication.getInstance().getUserInfo()
                                .getService());
        Intent intent = new Intent();
        // 如果是摇一摇
        if (position == activity.services.size() - 1
                && activity.services.get(position).isShake())
        {
            // Reached only when the tapped row is the last one and reports isShake; a shake item
            // at any other position goes to the demand list below.
            intent.setClass(activity, BusinessShakeOrderActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            // position indexes activity.services directly, so the list's rows must match that list
            // one to one and in the same order.
            intent.setClass(activity, Order_DemandList.class);
            intent.putExtra("sid", activity.services.get(position).getSid());
            activity.startActivity(intent);
        }
    }
}
