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
             * Used only to reach the service for a reconnect.
             */
            final OrderDataLoader owner;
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
                        // The body is a JSON object whose "data" field holds the demand as JSON
                        // text. That text is parsed a second time below.
                        jsonReader = new SafeJsonReader(new JSONObject(response.getData()));
                        // If "data" is not object text, the parse throws and the flow goes to
                        // onFailed.
                        JSONObject data = new JSONObject(jsonReader.getString("data"));
                        SafeJsonReader jsonReader2 = new SafeJsonReader(data);
                        DemandBean demandObj = new DemandBean();
                        // Each setter takes one key of the "data" object as a string.
                        demandObj.setDid(jsonReader2.getString("did"));
                        demandObj.setPushStatus(jsonReader2.getString("pushstatus"));
                        demandObj.setDemandStatus(jsonReader2.getString("demandstatus"));
                        demandObj.setUserId(jsonReader2.getString("userid"));
                        demandObj.setNickname(jsonReader2.getString("nickname"));
                        demandObj.setPhoto(jsonReader2.getString("photo"));
                        demandObj.setDistance(jsonReader2.getString("distance"));
                        demandObj.setIcon(jsonReader2.getString("icon"));
                        demandObj.setServiceName(jsonReader2.getString("servicename"));
                        demandObj.setRemark(jsonReader2.getString("remark"));
                        demandObj.setVoice(jsonReader2.getString("voice"));
                        demandObj.setReleaseTime(jsonReader2.getString("releasetime"));
                        demandObj.setCity(jsonReader2.getString("city"));
                        demandObj.setLocation(jsonReader2.getString("location"));
                        demandObj.setLatitude(jsonReader2.getString("latitude"));
                        demandObj.setLongitude(jsonReader2.getString("longitude"));

                        demandObj.setBrand(jsonReader2.getString("brand"));
                        demandObj.setModel(jsonReader2.getString("model"));
                        demandObj.setDelDetail(jsonReader2.getString("deldetail"));


                        demandObj.setDuration(jsonReader2.getString("duration"));
                        demandObj.setDemandTime(jsonReader2.getString("demandtime"));
                        demandObj.setGearsType(jsonReader2.getString("gears_type"));
                        demandObj.setSubject(jsonReader2.getString("subject"));
                        demandObj.setBudget(jsonReader2.getString("budget"));
                        demandObj.setSid(jsonReader2.getString("sid"));
                        demandObj.setOrderId(jsonReader2.getString("order_id"));
                        demandObj.setPayStatus(jsonReader2.getString("pay_status"));
                        demandObj.setDistance(jsonReader2.getString("distance"));
                        // "demand_status" is stored apart from "demandstatus", through the Alt
                        // setter.
                        demandObj.setDemandStatusAlt(jsonReader2.getString("demand_status"));

                        //通知completion callback
                        callback.onDetailLoaded(jsonReader.getString("info"), demandObj);
                    } catch (JSONException e) {
                        callback.onFailed(jsonReader.getString("info"));
                        e.printStackTrace();
                    }
                    break;
                case RECONNECT:
                    // DemandCallback.onDone reloads the demand, so the request is retried after
                    // the reconnect.
                    owner.service.release();
                    callback.onDone();
                    break;
                default:
                    try {
                        jsonReader = new SafeJsonReader(new JSONObject(response.getData()));
                        // Status "504" gets no callback at all. A body that is not JSON is only
                        // logged.
                        if(!"504".equals(jsonReader.getString("status"))){
                            callback.onFailed(jsonReader.getString("info"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
    }
