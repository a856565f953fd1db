/*
 * Turns the raw response of a demand detail request into a DemandBean and reports it through a
 * DetailCallback. An OK response is parsed in two steps: the outer JSON supplies info, and its
 * data field, which is itself JSON text, supplies the bean fields. A RECONNECT response releases
 * the loader's service and then calls onDone. Any other code reports the info text as a failure
 * unless the status is "504".
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * 需求详情请求的结果处理
     */
    class OrderResponseHandler implements ResponseListener {
            /**
             * The loader whose service is released on a RECONNECT response.
             */
            final OrderDataLoader owner;
            /**
             * Gets at most one of onDetailLoaded, onFailed or onDone per response. It gets none
             * when the code is neither OK nor RECONNECT and the status is "504" or the body is not
             * JSON.
             */
            private final OrderDataLoader.DetailCallback callback;

            OrderResponseHandler(OrderDataLoader orderDataLoader,
                    OrderDataLoader.DetailCallback callback) {
                super();
                this.owner = orderDataLoader;
                this.callback = callback;
            }

            @Override
            public void onResult(Response response) {
                Logger.debug("wzhb", "需求详情：" + response.getData());
                switch (response.getCode()) {
                case OK:
                    SafeJsonReader jsonReader = null;
                    try {
                        jsonReader = new SafeJsonReader(new JSONObject(response.getData()));
                        // data is fetched as a string and parsed a second time. If it is not JSON
                        // object text, the JSONException sends the outer info to onFailed.
                        JSONObject data = new JSONObject(jsonReader.getString("data"));
                        SafeJsonReader dataReader = new SafeJsonReader(data);
                        // Each field is copied as a string under its server key, so keys such as
                        // gears_type, order_id and pay_status must match the server's names
                        // exactly.
                        DemandBean demandObj = new DemandBean();
                        demandObj.setDid(dataReader.getString("did"));
                        demandObj.setPushStatus(dataReader.getString("pushstatus"));
                        demandObj.setDemandStatus(dataReader.getString("demandstatus"));
                        demandObj.setUserId(dataReader.getString("userid"));
                        demandObj.setNickname(dataReader.getString("nickname"));
                        demandObj.setPhoto(dataReader.getString("photo"));
                        demandObj.setDistance(dataReader.getString("distance"));
                        demandObj.setIcon(dataReader.getString("icon"));
                        demandObj.setServiceName(dataReader.getString("servicename"));
                        demandObj.setRemark(dataReader.getString("remark"));
                        demandObj.setVoice(dataReader.getString("voice"));
                        demandObj.setReleaseTime(dataReader.getString("releasetime"));
                        demandObj.setCity(dataReader.getString("city"));
                        demandObj.setLocation(dataReader.getString("location"));
                        demandObj.setLatitude(dataReader.getString("latitude"));
                        demandObj.setLongitude(dataReader.getString("longitude"));

                        demandObj.setBrand(dataReader.getString("brand"));
                        demandObj.setModel(dataReader.getString("model"));
                        demandObj.setDelDetail(dataReader.getString("deldetail"));


                        demandObj.setDuration(dataReader.getString("duration"));
                        demandObj.setDemandTime(dataReader.getString("demandtime"));
                        demandObj.setGearsType(dataReader.getString("gears_type"));
                        demandObj.setSubject(dataReader.getString("subject"));
                        demandObj.setBudget(dataReader.getString("budget"));
                        demandObj.setSid(dataReader.getString("sid"));
                        demandObj.setOrderId(dataReader.getString("order_id"));
                        demandObj.setPayStatus(dataReader.getString("pay_status"));
                        demandObj.setDistance(dataReader.getString("distance"));
                        // demand_status is kept in a separate alternate field, apart from
                        // demandstatus above.
                        demandObj.setDemandStatusAlt(dataReader.getString("demand_status"));

                        //通知completion callback
                        callback.onDetailLoaded(jsonReader.getString("info"), demandObj);
                    } catch (JSONException e) {
                        callback.onFailed(jsonReader.getString("info"));
                        e.printStackTrace();
                    }
                    break;
                case RECONNECT:
                    // The release happens before onDone, so any work in onDone, such as a reload,
                    // runs after the service is released.
                    owner.service.release();
                    callback.onDone();
                    break;
                default:
                    try {
                        jsonReader = new SafeJsonReader(new JSONObject(response.getData()));
                        // A status of "504" is dropped without any callback, so neither onFailed
                        // nor onDone fires.
                        if(!"504".equals(jsonReader.getString("status"))){
                            callback.onFailed(jsonReader.getString("info"));
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON is only printed to the log, and the callback is
                        // not told.
                        e.printStackTrace();
                    }
                }
            }
    }
