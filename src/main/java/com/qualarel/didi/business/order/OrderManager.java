/*
 * Sends order requests through WorkRequestClient and routes each reply to a handler built for that
 * request. Each public method wraps its callback in a new handler, builds a client around it,
 * fills a parameter map with mid and an id, attaches the Activity and starts the request. The
 * handler then reports back later. Ignore, query and delete replies go through handleResult, which
 * toasts the server text and reduces the result to a boolean. Grab, confirm and detail replies use
 * their own handlers.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;
import android.content.Context;

import com.qualarel.didi.business.common.ContactDialogHelper;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单 请求器，回调等事件
 */
public class OrderManager extends ContactDialogHelper implements OrderApi {
    /**
     * Each request overwrites this field, so it refers only to the most recent client.
     */
    private WorkRequestClient requestTask;

    /**
     * For confirmDemand, info is the reply's "data" string on success and an empty string
     * otherwise.
     */
    public interface StringCallback {
        void onResult(Boolean isSuccess, String info);
    }
    public interface BooleanCallback {
        void onResult(Boolean isSuccess);
    }
    /**
     * demand is null whenever isSuccess is false.
     */
    public interface DetailCallback {
        void onResult(Boolean isSuccess,DemandBean demand);
    }

    @Override
    public void grabDemand(String mid, String did, final Context activity, final StringCallback callback) {
        // The handler has to exist first, because the client takes its listener when it is
        // constructed.
        requestTask = new WorkRequestClient(new GrabDemandHandler(this, activity, callback));
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", mid);
        param.put("did", did);
        // A direct cast, so the context must be an Activity or this throws ClassCastException.
        requestTask.setActivity((Activity) activity);
        // Passes true as the second argument, as the ignore, confirm, query and delete requests
        // do; loadDemandDetail passes false.
        requestTask.grabDemandOrder(param, true);
    }


    @Override
    public void ignoreDemand(String mid, String did, final Context context,final BooleanCallback callback) {
        requestTask = new WorkRequestClient(new IgnoreDemandHandler(this, context, callback));
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", mid);
        param.put("did", did);
        // Uses the client's deleteDemand with type "0". This class's deleteDemand sends the same
        // mid and did with type "1".
        param.put("type", "0");
        requestTask.setActivity((Activity) context);
        requestTask.deleteDemand(param, true);

    }


    @Override
    public void confirmDemand(String mid, String did, final Context context, final StringCallback callback) {
        requestTask = new WorkRequestClient(new ConfirmDemandHandler(this, did, context, callback));
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", mid);
        param.put("did", did);
        param.put("type", "0");
        // Unlike the other senders, this one guards the cast, so a non-Activity context is not
        // attached to the client.
        if (context instanceof Activity) {
            requestTask.setActivity((Activity) context);
        }
        requestTask.confirmDemandByMerchant(param, true);

    }


    @Override
    public void queryOrder(String mid, String oid, final Context context,final BooleanCallback callback) {
        requestTask = new WorkRequestClient(new OrderResultHandler(this, context, callback));
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", mid);
        // The query is keyed by "orderid" instead of "did".
        param.put("orderid",oid);
        requestTask.setActivity((Activity) context);
        requestTask.requestDemand(param, true);
    }


    @Override
    public void deleteDemand(String mid, String did, final Context context,final BooleanCallback callback) {
        requestTask = new WorkRequestClient(new DeleteDemandHandler(this, context, callback));
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", mid);
        param.put("did", did);
        // This is the same call as ignoreDemand. Only the type differs.
        param.put("type","1");
        requestTask.setActivity((Activity) context);
        requestTask.deleteDemand(param, true);
    }

    /**
     * 复用
     */
    final boolean handleResult(ResponseListener.Response response,Context context) {
        // Shared by IgnoreDemandHandler, OrderResultHandler and DeleteDemandHandler. It toasts the
        // server's info text and returns true only for OK.
        Boolean result=false;
        SafeJsonReader jsonReader = null;
        try {
            JSONObject jsonObject = new JSONObject(response.getData());
            jsonReader = new SafeJsonReader(jsonObject);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        String info = jsonReader.getString("info");
        // Each branch checks instanceof before casting, so a non-Activity context gets no toast
        // but still gets the returned result.
        if (response.getCode() == ResponseListener.ResultCode.OK) {
            if (context instanceof Activity) {
                ((Activity)context).runOnUiThread(new ToastResultOk(this,context,info));
            }
            result=true;
        } else if (response.getCode() == ResponseListener.ResultCode.TIMEOUT) {
            if (context instanceof Activity) {
                ((Activity)context).runOnUiThread(new ToastResultTimeout(this,context,info));
            }
        } else if (response.getCode() == ResponseListener.ResultCode.NOT_FOUND) {
            if (context instanceof Activity) {
                ((Activity)context).runOnUiThread(new ToastResultNotFound(this,context,info));
            }
        } else if (response.getCode() == ResponseListener.ResultCode.FAILED) {
            if (context instanceof Activity) {
                ((Activity)context).runOnUiThread(new ToastResultFailed(this,context,info));
            }
        }else{
            if (context instanceof Activity) {
                ((Activity)context).runOnUiThread(new ToastResultError(this,context,info));
            }
        }
        // Only OK yields true. TIMEOUT, NOT_FOUND, FAILED and any other code all yield false.
        return  result;
    }

    @Override
    public void loadDemandDetail(String mid, String did, Context activity, boolean isNeedExt, DetailCallback callback) {

        // DemandDetailHandler gets no context, so this request shows no toasts. Failures reach the
        // callback as false with a null bean.
        requestTask = new WorkRequestClient(new DemandDetailHandler(this,callback));
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mid", mid);
        param.put("did", did);
        requestTask.setActivity((Activity) activity);
        // The detail is fetched with getDemandListByList, with false as the second argument.
        requestTask.getDemandListByList(param,false);

    }
}
