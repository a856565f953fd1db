/*
 * Runnable for a successful shake reply. It plays sound 12, refreshes the demand list with "12"
 * when a controller exists, and builds a new DemandBean in activity.shakeOrder from the reply's
 * keys. It then copies did into deviceId, shows a dimmed VoicePopup anchored to
 * rlShakeOutermostLayer for that order, passes the order to handleShakeOrder and finally calls
 * resetShake. The bean must be complete before the popup is built, because the popup receives it.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.order.DemandBean;
import com.qualarel.didi.business.order.Order;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.VoicePopup;

class ShakeOrderSuccessTask implements Runnable {

    final BusinessShakeOrderActivity activity;
    private final SafeJsonReader jsonHelper;

    ShakeOrderSuccessTask(BusinessShakeOrderActivity activity, SafeJsonReader reader) {
        this.activity = activity;
        this.jsonHelper = reader;
    }

    @Override
    public void run() {
        activity.playSound(12);
        activity.soundPlayer.start();
        // Order.demandController is static and may be null, so the demand list is refreshed only
        // when one is set.
        if (Order.demandController != null) {
            Order.demandController.refreshList("12");
        }
        // A new bean replaces any earlier shake order, so the earlier one is no longer referenced
        // from the activity.
        activity.shakeOrder = new DemandBean();
        activity.shakeOrder
                .setDid(jsonHelper.getString("did"));
        activity.shakeOrder
                .setPushStatus(jsonHelper.getString("pushstatus"));
        activity.shakeOrder
                .setDemandStatus(jsonHelper.getString("demandstatus"));
        activity.shakeOrder
                .setUserId(jsonHelper.getString("userid"));
        activity.shakeOrder
                .setNickname(jsonHelper.getString("nickname"));
        activity.shakeOrder
                .setPhoto(jsonHelper.getString("photo"));
        activity.shakeOrder
                .setDistance(jsonHelper.getString("distance"));
        activity.shakeOrder
                .setIcon(jsonHelper.getString("icon"));
        activity.shakeOrder
                .setServiceName(jsonHelper.getString("servicename"));
        activity.shakeOrder
                .setRemark(jsonHelper.getString("remark"));
        activity.shakeOrder
                .setVoice(jsonHelper.getString("voice"));
        activity.shakeOrder
                .setReleaseTime(jsonHelper.getString("releasetime"));
        activity.shakeOrder
                .setCity(jsonHelper.getString("city"));
        activity.shakeOrder
                .setLocation(jsonHelper.getString("location"));
        activity.shakeOrder
                .setLatitude(jsonHelper.getString("latitude"));
        activity.shakeOrder
                .setLongitude(jsonHelper.getString("longitude"));
        activity.shakeOrder
                .setBrand(jsonHelper.getString("brand"));
        activity.shakeOrder
                .setModel(jsonHelper.getString("model"));
        activity.shakeOrder
                .setDelDetail(jsonHelper.getString("deldetail"));
        activity.shakeOrder.setSid(jsonHelper.getString("sid"));
        // deviceId receives the same did value as the order bean.
        activity.deviceId = jsonHelper.getString("did");
        activity.shakeOrderView = new VoicePopup(activity, 0, activity.findViewById(R.id.rlShakeOutermostLayer), activity.shakeOrder);
        activity.shakeOrderView.setOutsideTouchable(true);
        activity.shakeOrderView.setOutsideTouchable(false);
        activity.shakeOrderView.setFocusable(true);
        // Any exception from showDimmed is swallowed, so handleShakeOrder and resetShake still run
        // even when the popup cannot be shown.
        try {
            activity.shakeOrderView.showDimmed();
        } catch (Exception e) {
        }
        activity.handleShakeOrder(activity.shakeOrder);
        activity.resetShake();
    }
}
