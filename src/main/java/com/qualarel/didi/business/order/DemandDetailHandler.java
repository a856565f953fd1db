/*
 * Builds a DemandBean from a loadDemandDetail reply and hands it to the callback. The body is
 * parsed as JSON and switched on its result code. OK copies each field of the nested "data" object
 * into the bean and reports true. FAILED, TIMEOUT and any other code report false with a null bean
 * and write an error log line. When the body is not valid JSON, only the log line and stack trace
 * are written, and the callback gets no result.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles loadDemandDetail responses. It holds no context, so it shows nothing and reports only
 * through the callback.
 */
class DemandDetailHandler implements ResponseListener {
     /**
      * Receives at most one result for each response this handler gets.
      */
     private final OrderManager.DetailCallback callback;
     final OrderManager owner;

     DemandDetailHandler(OrderManager orderManager, OrderManager.DetailCallback callback) {
         owner = orderManager;
         this.callback = callback;
     }

    @Override
    public void onResult(Response response) {
        SafeJsonReader jsonReader = null;
        try {
            Logger.debug("zyx","receiveInfo" );
            Logger.debug("zyx","receiveInfo2:" +response.getData());
            JSONObject jsonObject = new JSONObject(response.getData());
            jsonReader = new SafeJsonReader(jsonObject);

            // The case labels are the ResultCode constants, written unqualified as Java requires
            // when switching on an enum.
            switch (response.getCode()){
                case OK:
                    // Every field is read from the nested "data" object, not from the top level of
                    // the reply.
                    SafeJsonReader jsonReader_data = new SafeJsonReader(jsonReader.getJsonObject("data"));
                    DemandBean demandBean = new DemandBean();
                    // The JSON keys are lowercase with no separators, for example "pushstatus"
                    // fills setPushStatus. Every value, distance, latitude and longitude included,
                    // is read as a string.
                    demandBean.setDid(jsonReader_data.getString("did"));
                    demandBean.setPushStatus(jsonReader_data.getString("pushstatus"));
                    demandBean.setDemandStatus(jsonReader_data.getString("demandstatus"));
                    demandBean.setUserId(jsonReader_data.getString("userid"));
                    demandBean.setNickname(jsonReader_data.getString("nickname"));
                    demandBean.setPhoto(jsonReader_data.getString("photo"));
                    demandBean.setDistance(jsonReader_data.getString("distance"));
                    demandBean.setIcon(jsonReader_data.getString("icon"));
                    demandBean.setServiceName(jsonReader_data.getString("servicename"));
                    demandBean.setRemark(jsonReader_data.getString("remark"));
                    demandBean.setVoice(jsonReader_data.getString("voice"));
                    demandBean.setReleaseTime(jsonReader_data.getString("releasetime"));
                    demandBean.setCity(jsonReader_data.getString("city"));
                    demandBean.setLocation(jsonReader_data.getString("location"));
                    demandBean.setLatitude(jsonReader_data.getString("latitude"));
                    demandBean.setLongitude(jsonReader_data.getString("longitude"));
                    demandBean.setBrand(jsonReader_data.getString("brand"));
                    demandBean.setModel(jsonReader_data.getString("model"));
                    demandBean.setDelDetail(jsonReader_data.getString("deldetail"));
                    demandBean.setSid(jsonReader_data.getString("sid"));
                    // Called only after all twenty fields are set, so the bean the caller receives
                    // is complete.
                    callback.onResult(true,demandBean);
                    break;
                case FAILED:
                    Logger.error("zyx","failed1");
                    // Besides the error line, FAILED logs the raw body at debug level.
                    Logger.debug("zyx","msg:"+response.getData());
                    callback.onResult(false,null);
                    break;
                case TIMEOUT:
                    // TIMEOUT sends the result before logging, the reverse of FAILED; the caller
                    // sees the same false and null either way.
                    callback.onResult(false,null);
                    Logger.error("zyx","failed2");
                    break;
                default:
                    callback.onResult(false,null);
                    Logger.error("zyx","failed3");
                    break;
            }
        } catch (JSONException e) {
            // The callback gets no result on this path.
            Logger.error("zyx","failed4");
            e.printStackTrace();
        }

    }
}
