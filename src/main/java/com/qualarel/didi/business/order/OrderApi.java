/*
 * Declares the order requests that OrderManager sends: grabbing, loading the detail of, ignoring,
 * confirming, querying and deleting a demand. Each request takes a mid, an id and a context, and
 * answers through one of OrderManager's callback types.
 */
package com.qualarel.didi.business.order;

import android.content.Context;

import com.qualarel.didi.business.common.CommonActionListener;

public interface OrderApi extends CommonActionListener {

    void grabDemand(String mid, String did, Context activity,OrderManager.StringCallback callback);

    void loadDemandDetail(String mid, String did, Context activity,boolean isNeedExt,OrderManager.DetailCallback callback);

    void ignoreDemand(String mid, String did, Context activity,OrderManager.BooleanCallback callback);


    void confirmDemand(String mid, String did, Context activity, OrderManager.StringCallback callback);


    /**
     * OrderManager sends this second parameter under the key "orderid", not "did".
     */
    void queryOrder(String mid, String did, Context activity,OrderManager.BooleanCallback callback);


    void deleteDemand(String mid, String did, Context activity,OrderManager.BooleanCallback callback);

}
