/*
 * Adapter listener that bindAdapterCallback installs on every new ServiceOrderAdapter; it keeps
 * the fragment and defines no methods of its own.
 */
package com.qualarel.didi.business.order;

/**
 * 服务订单 适配器回调
 */
class ServiceOrderCallback implements OrderBaseView.Listener {
    final ServiceOrderFragment fragment;

    ServiceOrderCallback(ServiceOrderFragment fragment) {
        this.fragment = fragment;
    }

}
