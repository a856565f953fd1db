/*
 * Loads and changes demand data for the logged-in merchant through WorkRequestClient. Each of the
 * three request methods builds a params map from the user's mid and a demand did. It then replaces
 * the shared service field with a client bound to a fresh response handler and gives that client
 * the context cast to an Activity. The caller's ListCallback or DetailCallback is wrapped in that
 * handler. Depending on viewId, the detail load is sent at once or deferred through the Handler.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.ShopAuthChecker;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;

public class OrderDataLoader {

    public interface DetailCallback {
        void onDone();

        void onFailed(String errorMsg);

        void onDetailLoaded(String info, DemandBean demand);
    }

    public interface ListCallback {
        void onError(String errorMsg);

        void onResult(String info, String demandStatus);
    }

    /**
     * Replaced by every load or delete, so it always refers to the client of the latest call.
     */
    WorkRequestClient service;
    private BusinessInfo userSession;
    int viewId = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this loader, and that thread must have one.
     */
    private Handler handler = new Handler();

    public void loadShopAuth(Context context, DemandBean demand, ListCallback callback) {
        service = new WorkRequestClient(new DemandCountCallback(this, demand, callback));
        HashMap<String, String> params = new HashMap<String, String>();
        BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
        params.put("mid", userInfo.getMid());
        params.put("did", demand.getDid());
        service.setActivity((Activity) context);
        ShopAuthChecker shopAuthChecker = new ShopAuthChecker();
        // Here the params go to OrderCancelCallback rather than being sent directly; the two
        // resource strings are passed to the auth check.
        shopAuthChecker.checkShopAuth(context, new OrderCancelCallback(this, params), context.getString(R.string.shop_main_auth_fuwu_content), context.getString(R.string.shop_main_authed_fenxiao_content));
    }

    public void deleteDemand(Context context, DemandBean demand, ListCallback callback) {
        service = new WorkRequestClient(new OrderCallbackHandler(this, callback));
        HashMap<String, String> params = new HashMap<String, String>();
        BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
        params.put("mid", userInfo.getMid());
        params.put("did", demand.getDid());
        service.setActivity((Activity) context);
        service.deleteDemand(params, true);
    }

    public void loadDemandDetail(Context context, String mid, String did, DetailCallback orderCallback) {
        Logger.debug("shr", "----需求详情-");
        service = new WorkRequestClient(new OrderResponseHandler(this, orderCallback));
        HashMap<String, String> params = new HashMap<String, String>();
        BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
        params.put("mid", userInfo.getMid());
        params.put("did", did);
        service.setActivity((Activity) context);
        Logger.debug("sunhaoran", "viewId=" + this.viewId);
        if (this.viewId != 0) {
            // A nonzero viewId defers the request by 5 ms through ShowTitleRunnable, which
            // receives the params and the context.
            handler.postDelayed(new ShowTitleRunnable(this, params, context), 5);
        } else {
            boolean iscache = true;
            service.getDemandListAgain(params, iscache);
        }
    }

    final void saveDemandOrderCounts(String todayDemandOrder, String allDemandOrder) {
        userSession = BusinessApplication.getInstance().getUserInfo();
        // Concatenating with "" turns a null count into the text "null".
        userSession.setTodayDemandOrder("" + todayDemandOrder);
        userSession.setAllDemandOrder("" + allDemandOrder);
        // The user info is re-read just before the write, and the updated object is handed back to
        // saveUserInfo.
        BusinessApplication.getInstance().saveUserInfo(userSession);
    }

    /**
     * Zero, the default, makes loadDemandDetail send its request immediately.
     */
    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
