/*
 * Wraps the merchant backend endpoints, one method each, on top of HttpRequester. Callers fill a
 * parameter map, and the inherited post, getWithAnchor, postWithAnchor or upload helpers send it.
 * Methods ending in Async do not send at once: they post a small Runnable to the anchor view's
 * message queue, and that Runnable later calls postWithAnchor or getWithAnchor with the same map,
 * flag and view. Several methods build their own map, starting with the logged-in merchant id read
 * from BusinessApplication.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.base.HttpRequester;
import com.qualarel.didi.business.common.net.ResponseListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MerchantRequest extends HttpRequester {
    /**
     * Passes no ResponseListener to HttpRequester.
     */
    public MerchantRequest() {
    }

    public MerchantRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    public void doAuth(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/merchant/doauth", params, showDialog);
    }

    public void getDataAuth(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/data/auth", params, showDialog);
    }

    public void editInfo(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/merchant/editinfo", params, showDialog);
    }

    /**
     * anchor must not be null, since anchor.post is called on it. The GET runs only when the
     * view's handler executes the posted CommentListRunnable.
     */
    public void getCommentListAsync(HashMap<String, String> params, boolean showDialog, View anchor) {
        anchor.post(new CommentListRunnable(this, params, showDialog, anchor));
    }

    /**
     * This calls super.post explicitly, but this class does not override post, so it behaves the
     * same as the plain post calls elsewhere.
     */
    public void getRank(HashMap<String, String> params, boolean showDialog) {
        super.post("http://www.merchant-api.example/api4/merchant/rank", params, showDialog);
    }

    public void getMyCombo(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/combo/mycombo", params, showDialog);
    }

    /**
     * Same endpoint as getComboCategory, but deferred through ComboCategoryRunnable and sent with
     * postWithAnchor.
     */
    public void getComboCategoryAsync(HashMap<String, String> params, boolean showDialog, View anchor) {
        anchor.post(new ComboCategoryRunnable(this, params, showDialog, anchor));
    }

    /**
     * Deferred form of getMyCombo, sent later by MyComboRunnable.
     */
    public void getMyComboAsync(HashMap<String, String> params, boolean showDialog, View anchor) {
        anchor.post(new MyComboRunnable(this, params, showDialog, anchor));
    }

    public void getComboCategory(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/combo/combocategory", params, showDialog);
    }

    public void getComboFrom(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/combo/combofrom", params, showDialog);
    }

    /**
     * Uses the same doauth endpoint as doAuth and doAuthThird; requests differ only in the map the
     * caller fills.
     */
    public void doAuthSecond(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/merchant/doauth", params, showDialog);
    }

    public void doAuthThird(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/merchant/doauth", params, showDialog);
    }

    /**
     * Account-log requests exist only in deferred form, through AccountLogRunnable.
     */
    public void getAccountLogAsync(HashMap<String, String> params, boolean showDialog, View anchor) {
        anchor.post(new AccountLogRunnable(this, params, showDialog, anchor));
    }

    public void getWallet(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/merchant/wallet", params, showDialog);
    }

    public void getMerchantInfo(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/merchant/merchantInfo", params, showDialog);
    }

    public void editReplyComment(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/order/editReplyComment", params, showDialog);
    }

    /**
     * Company data is fetched by GET, through CompanyRunnable.
     */
    public void getCompanyAsync(HashMap<String, String> params, boolean showDialog, View anchor) {
        anchor.post(new CompanyRunnable(this, params, showDialog, anchor));
    }

    public void getCommentListsAsync(HashMap<String, String> params, boolean showDialog, View anchor) {
        anchor.post(new CommentListsRunnable(this, params, showDialog, anchor));
    }

    public void getComboViewAsync(HashMap<String, String> params, boolean showDialog, View anchor) {
        anchor.post(new ComboViewRunnable(this, params, showDialog, anchor));
    }

    public void getComboTop(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/combo/top", params, showDialog);
    }

    /**
     * Puts the attachment type in the map, registers it with setParams, then uploads the file at
     * filePath under a generated name. nextInt() can be negative, so a draw of -42 gives the name
     * file-42.jpg.
     */
    public void uploadImage(String attachid, String filePath) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", attachid);
        setParams(params);
        uploadFile("http://www.merchant-api.example/api4/public/uploadimage", "file" + new Random().nextInt() + ".jpg", "image/jpeg\r\n\r\n", filePath, params);
    }

    /**
     * Sends the same request as uploadImage but through HttpRequester's uploadImage overload,
     * whose argument order puts the map before the file name and the content type last.
     */
    public void uploadImageAlt(String attachid, String filePath) {
        Map<String, String> params = new HashMap();
        params.put("type", attachid);
        setParams(params);
        uploadImage("http://www.merchant-api.example/api4/public/uploadimage", params, "file" + new Random().nextInt() + ".jpg", filePath, "image/jpeg\r\n\r\n");
    }

    /**
     * Posts to the same editinfo endpoint as editInfo.
     */
    public void editInfoAlt(HashMap<String, String> params, boolean showDialog) {
        post("http://www.merchant-api.example/api4/merchant/editinfo", params, showDialog);
    }

    /**
     * Defers through AwardLogRequestTask posted to the anchor view; the endpoint used is chosen
     * inside that task.
     */
    public void doAuthAsync(HashMap<String, String> params, boolean showDialog, View anchor) {
        anchor.post(new AwardLogRequestTask(this, params, showDialog, anchor));
    }

    /**
     * Builds its own map holding only the merchant id and always shows the dialog. getUserInfo()
     * returning null here would throw a NullPointerException.
     */
    public void startGet() {
        HashMap<String, String> params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMerchantId());
        post("http://www.merchant-api.example/api4/Redpacket/getCombos", params, true);
    }

    /**
     * marketid is sent as id, alongside the merchant id.
     */
    public void deleteRedpacket(String marketid) {
        HashMap<String, String> params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMerchantId());
        params.put("id", marketid);
        post("http://www.merchant-api.example/api4/Redpacket/delRedpacket", params, true);
    }

    /**
     * Parameter names differ from the keys: type goes to order, order to sort, and qName to page.
     * So getCustomerList("a", "b", "2", v) sends order=a, sort=b, page=2. With a null anchor the
     * GET is sent at once without a dialog; otherwise CustomerListRequestTask is posted to the
     * view.
     */
    public void getCustomerList(String type, String order, String qName, View anchor) {
        HashMap<String, String> params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMerchantId());
        params.put("order", type);
        params.put("sort", order);
        params.put("page", qName);
        if (anchor == null) {
            getWithAnchor("http://www.merchant-api.example/api4/Merchant/getCustomerList", params, false, null);
        } else {
            anchor.post(new CustomerListRequestTask(this, params, anchor));
        }
    }

    /**
     * type becomes userid and order becomes lastid. A null anchor sends at once with no dialog,
     * but the deferred CustomerDetailRunnable always sends with the dialog flag true, so the two
     * paths differ in dialog display.
     */
    public void getCustomerDetail(String type, String order, View anchor) {
        HashMap<String, String> params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMerchantId());
        params.put("userid", type);
        params.put("lastid", order);
        if (anchor == null) {
            getWithAnchor("http://www.merchant-api.example/api4/Merchant/getCustomerDetail", params, false, null);
        } else {
            anchor.post(new CustomerDetailRunnable(this, params, anchor));
        }
    }

    /**
     * appid and platform are fixed values; only the version string comes from the caller, and the
     * dialog is always shown.
     */
    public void checkVersion(String version) {
        HashMap<String, String> params = new HashMap();
        params.put("appid", "1");
        params.put("platform", "android");
        params.put("version", version);
        post("http://www.merchant-api.example/api4/public/version", params, true);
    }
}
