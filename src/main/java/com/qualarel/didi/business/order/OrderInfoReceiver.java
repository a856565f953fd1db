/*
 * Parses a single order-detail response into the fragment's shared currentBean, then signals the
 * fragment's handler. Only an OK code is parsed: the "data" object is read field by field through
 * SafeJsonReader, and a non-empty voice value is also cached through VoiceFileCache. After that,
 * empty message 0 is sent so that OrderUiHandler applies the reply status to currentBean. FAILED,
 * TIMEOUT and other codes are only logged, as are JSON parse errors, and in those cases
 * currentBean keeps its old values.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.util.VoiceFileCache;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfoReceiver implements ResponseListener {
    final OrderListFragment owner;
    /**
     * Member id for this request; it is written into currentBean as its memberId.
     */
    private final String requestKey;

    OrderInfoReceiver(OrderListFragment owner, String requestKey) {
        this.owner = owner;
        this.requestKey = requestKey;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        // The data is parsed into a JSONObject before the code is checked, so invalid JSON ends in
        // the catch block even for a failed response.
        ResponseListener.ResultCode msgType = response.getCode();
        JSONObject object;
        try {
            object = new JSONObject(response.getData());
            SafeJsonReader safeJson = new SafeJsonReader(object);
            Logger.error("zyxxx", "receiveInfo.getMsgType()" + msgType.toString());
            switch (msgType) {
                case OK:
                    SafeJsonReader orderHelp = new SafeJsonReader(safeJson.getJsonObject("data"));

                    owner.currentBean.setMemberId(requestKey);
                    owner.currentBean.setDriverName(orderHelp.getString("did"));
                    owner.currentBean.setOrderNumber(orderHelp.getString("ordernumber"));
                    // The source value picks one of three fixed labels stored as the service code:
                    // "3" and "1" each have their own, and any other value gets the third.
                    if ("3".equals(orderHelp.getString("source"))) {
                        owner.currentBean.setServiceCode("微信下单");
                    } else if (orderHelp.getString("source").equals("1")) {
                        owner.currentBean.setServiceCode("群发下单");
                    } else {
                        owner.currentBean.setServiceCode("单独下单");
                    }

                    Logger.error("zyxxx", "orderHelp:" + orderHelp.toString());
                    owner.currentBean.setMemberId(requestKey);
                    owner.currentBean.setOrderTime(orderHelp.getString("orderid"));
                    // status must be a decimal integer string; otherwise Integer.valueOf throws
                    // NumberFormatException, which the JSONException catch below does not handle.
                    owner.currentBean.setStatus(Integer.valueOf(orderHelp.getString("status")));
                    owner.currentBean.setReleaseTime(orderHelp.getString("releasetime"));
                    owner.currentBean.setServiceInfo(orderHelp.getString("remark"));
                    owner.currentBean.setPayText(orderHelp.getString("content"));
                    owner.currentBean.setServiceType(orderHelp.getString("distance"));
                    owner.currentBean.setServiceName(orderHelp.getString("servicename"));
                    owner.currentBean.setUserId(orderHelp.getString("userid"));
                    owner.currentBean.setIcon(orderHelp.getString("icon"));
                    owner.currentBean.setPayer(orderHelp.getString("ranking"));
                    owner.currentBean.setServiceDuration(orderHelp.getString("mobile"));
                    // The voice value is kept in orderStatus and, when non-empty, its file is
                    // cached so VoiceFileCache.getCacheFile can resolve it later.
                    owner.currentBean.setOrderStatus(orderHelp.getString("voice"));
                    if(!(orderHelp.getString("voice")==null) && !(orderHelp.getString("voice").equals(""))){
                        VoiceFileCache.cacheVoice(owner.getActivity(),orderHelp.getString("voice"));
                    }
                    owner.currentBean.setCheckEndTime(orderHelp.getString("commentid"));
                    owner.currentBean.setServiceArea(orderHelp.getString("sid"));
                    // This is sent only after every field is set, so the handler sees a complete
                    // bean. owner.handler is assigned by HandlerInstaller, which must have run
                    // first.
                    owner.handler.sendEmptyMessage(0);

                    break;
                case FAILED:
                    Logger.error("zyx", "failed1");
                    break;
                case TIMEOUT:
                    Logger.error("zyx", "failed2");
                    break;
                default:
                    Logger.error("zyx", "failed3");
                    break;
            }
        } catch (JSONException e) {
            Logger.error("zyx", "failed4");
            e.printStackTrace();
        }
    }
}
