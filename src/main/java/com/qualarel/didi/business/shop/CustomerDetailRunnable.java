/*
 * Defers a GET of one customer's detail. MerchantRequest.getCustomerDetail posts this task when it
 * has an anchor view, and run() always sends the request with the dialog flag set to true.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import java.util.HashMap;

class CustomerDetailRunnable implements Runnable {
    private final HashMap params;
    private final View view;
    final MerchantRequest outer;

    CustomerDetailRunnable(MerchantRequest outer, HashMap params, View view) {
        this.outer = outer;
        this.params = params;
        this.view = view;
    }

    @Override
    public void run() {
        outer.getWithAnchor("http://www.merchant-api.example/api4/Merchant/getCustomerDetail", params, true, view);
    }
}
