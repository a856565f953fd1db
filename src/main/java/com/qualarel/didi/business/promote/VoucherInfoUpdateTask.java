/*
 * Applies one voucher detail response to the SendVoucherInfo screen on the UI thread after
 * VoucherLoadListener posts it. The body's info and status are read first. An OK response with
 * status 1 fills the title, expiry, count and amount texts and the from and timeout badges, then
 * rebuilds the project list from "combo" and the receiptor list from "user". Any other status on
 * OK, as well as FAILED and TIMEOUT, shows info as a failure notice. RECONNECT releases the data
 * loader and binds the voucher info again.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VoucherInfoUpdateTask implements Runnable {
    final VoucherLoadListener owner;
    private final ResponseListener.Response result;
    private final View view;

    VoucherInfoUpdateTask(VoucherLoadListener owner, ResponseListener.Response result, View view) {
        this.owner = owner;
        this.result = result;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // The body is parsed before the switch, so every code, RECONNECT included, needs a
            // JSON object body. Otherwise the outer catch ends the task and nothing is shown.
            SafeJsonReader rootObj = new SafeJsonReader(new JSONObject(result.getData()));
            String info = rootObj.getString("info");
            int status = rootObj.getInt("status");

            switch (result.getCode()) {
                case OK:
                    // The project area is shown for any OK response, even when status is not 1.
                    owner.activity.projectLayoutPlaceholder.setVisibility(View.VISIBLE);
                    if (status == 1) {
                        JSONObject data = rootObj.getJsonObject("data");
                        JSONArray combo;
                        JSONArray user;
                        // Each array is read in its own try. A missing or non-array combo or user
                        // becomes null, and only that list is left untouched.
                        try {
                            combo = data.getJSONArray("combo");
                        } catch (Exception e) {
                            combo = null;
                            e.printStackTrace();
                        }
                        try {
                            user = data.getJSONArray("user");
                        } catch (Exception e) {
                            user = null;
                            e.printStackTrace();
                        }

                        SafeJsonReader dataObj = new SafeJsonReader(data);
                        // sourceId is overwritten on every successful load with the voucher's id.
                        owner.activity.sourceId = dataObj.getString("id");
                        owner.activity.remarksView.setText(dataObj.getString("title"));
                        owner.activity.validityView.setText(dataObj.getString("expire_time"));
                        //总共多少张
                        owner.activity.totalView.setText(String.format(owner.activity.getResources().getString(R.string.promote_voucher_info_receiver_total), dataObj.getString("total")));
                        //目前总金额
                        owner.activity.pastTotalAmountView.setText(String.format(owner.activity.getResources().getString(R.string.promote_voucher_info_receiver_total_received), dataObj.getString("out_monery")));
                        //金额多少分一次
                        owner.activity.portionView.setText(String.format(owner.activity.getResources().getString(R.string.promote_voucher_info_receiver_total_received), dataObj.getString("copies")));
                        //已经领取多少张
                        owner.activity.receivedPortionView.setText(String.format(owner.activity.getResources().getString(R.string.promote_voucher_info_receiver_total_received), dataObj.getString("out_num")));
                        // A from value of "1" hides the source badge and "2" sets its drawable;
                        // other values leave it as it was.
                        if (dataObj.getString("from").equals("1")) {
                            owner.activity.fromImage.setVisibility(View.GONE);
                        }
                        if (dataObj.getString("from").equals("2")) {
                            owner.activity.fromImage.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.promote_ke_ico));
                        }
                        // A time_out of "0" shows both the status icon and the timeout image, "1"
                        // hides both, and any other value keeps their current state.
                        if (dataObj.getString("time_out").equals("0")) {
                            owner.activity.statusIcon.setVisibility(View.VISIBLE);
                            owner.activity.timeoutImage.setVisibility(View.VISIBLE);
                        }
                        if (dataObj.getString("time_out").equals("1")) {
                            owner.activity.statusIcon.setVisibility(View.GONE);
                            owner.activity.timeoutImage.setVisibility(View.GONE);
                        }
                        if (combo != null) {
                            // The list is cleared before it is refilled, so a reload replaces the
                            // projects instead of adding to them.
                            owner.activity.projectList.clear();
                            for (int i = 0; i < combo.length(); i++) {
                                // A bad entry is skipped on its own: if entry 2 of 5 is not an
                                // object, the other four items are still added.
                                try {
                                    SafeJsonReader sjr = new SafeJsonReader(combo.getJSONObject(i));
                                    VoucherItem voucherItem = new VoucherItem();
                                    voucherItem.setName(sjr.getString("name"));
                                    voucherItem.setId(sjr.getString("id"));
                                    owner.activity.projectList.add(voucherItem);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            owner.activity.projectAdapter.notifyDataSetChanged();
                        }
                        // Receiptors are rebuilt the same way: the list is cleared, each entry is
                        // filled with name, photo, money and status, a bad entry is skipped, and
                        // the adapter is refreshed once.
                        if (user != null) {
                            owner.activity.receiptorList.clear();
                            for (int j = 0; j < user.length(); j++) {
                                try {
                                    SafeJsonReader sjr = new SafeJsonReader(user.getJSONObject(j));
                                    SendVoucherInfo.Receiptor receiptor = owner.activity.new Receiptor();
                                    receiptor.setName(sjr.getString("nickname"));
                                    receiptor.setAvatarUrl(sjr.getString("photo"));
                                    receiptor.setPrice(sjr.getString("money"));
                                    receiptor.setStatus(sjr.getString("status"));
                                    owner.activity.receiptorList.add(receiptor);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            owner.activity.receiptorAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // A status other than 1 on an OK response is shown as a failure with the
                        // server's info text.
                        owner.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    }
                    break;
                case FAILED:
                    owner.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case TIMEOUT:
                    owner.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                // Releases the data loader before binding again with the same view.
                case RECONNECT:
                    owner.activity.dataLoader.release();
                    owner.activity.bindVoucherInfo(view);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
