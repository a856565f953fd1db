/*
 * Shows the merchant's off-shelf combo list and lets the user preview an item, open it or put it
 * back on shelf. initView creates dataList and the adapter and starts the first request through
 * initialize, which sends mid, combo_type, status "0" and lastid. ListLoadCallback and its
 * runnables fill dataList and call refreshView, which toggles the empty view and clears loading.
 * Reloads also come from pull gestures, from system messages received as a MsgCenterManager
 * listener, from onResume while editing with pendingRefresh set, and from reloadList;
 * updateGoodsStatus sends price or shelf changes whose reply GoodsStatusCallback applies.
 */
package com.qualarel.didi.business.shop;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

//已下架列表
public class ShopMyDistributionOffFragment extends BaseFragment implements MsgCenterManager.MsgListener {
    XListView listView;
    RelativeLayout tabContainer;
    ShopMyDistribution shopActivity;
    /**
     * Set before each list request and cleared only by refreshView; the pull listeners start no
     * new request while it is true.
     */
    boolean loading = false;
    ShopMyDistributionAdapter adapter;

    /**
     * Raw list passed to the adapter; the runnables cast its elements to ShopServiceItemBean.
     */
    List dataList;
    private String userId;

    /**
     * Paging cursor sent as lastid; reset to "0" by pull-to-refresh, message refresh and onResume.
     */
    String lastId = "0";

    private ImageView emptyImage;
    private TextView emptyText;
    private LinearLayout listContainer;

    private boolean loadFlag = false;
    private boolean firstLoad = true;
    private boolean hasMore = false;

    /**
     * Passed to getMyComboAsync; ListLoadCallback shows timeout and disconnect hints only while it
     * is false.
     */
    Boolean refreshFlag = true;

    //用于上下架页面那个出现的Dialog
    BottomPopupWindow dialog;

    /**
     * combo_type of the list request; updateGoodsStatus sends the literal "3" instead of this
     * field.
     */
    private String comboType = "3";

    /**
     * Static, so one flag covers every instance; onResume reloads only when it and
     * ShopMyDistribution.isEditing are both true.
     */
    public static boolean pendingRefresh = false;

    @Override
    public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
        // Only system messages of the eight listed types trigger a reload, which is posted to the
        // UI thread because it clears and notifies the adapter.
        if (msg instanceof MsgSystemBean) {
            if (((MsgSystemBean) msg).getSystemType() == 241
                    || ((MsgSystemBean) msg).getSystemType() == 236
                    || ((MsgSystemBean) msg).getSystemType() == 235
                    || ((MsgSystemBean) msg).getSystemType() == 229
                    || ((MsgSystemBean) msg).getSystemType() == 243
                    || ((MsgSystemBean) msg).getSystemType() == 244
                    || ((MsgSystemBean) msg).getSystemType() == 245
                    || ((MsgSystemBean) msg).getSystemType() == 246) {
                shopActivity.runOnUiThread(new OffFragmentMessageRefresh(this));
            }
        }
    }

    private MerchantRequest request;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root.
        View mainView = LayoutInflater.from(
                this.getActivity()).inflate(
                R.layout.shop_my_distribution_listview, null);
        listContainer = (LinearLayout) mainView
                .findViewById(R.id.shop_my_distribution_list_ll);
        listView = (XListView) mainView
                .findViewById(R.id.shop_my_distribution_list);
        tabContainer = (RelativeLayout) mainView
                .findViewById(R.id.shop_my_distribution_fragmenttab);
        // User type "2" hides the tab bar; initialize also keeps refreshFlag unchanged for that
        // type only.
        if ("2".equals(BusinessApplication.getInstance().getUserInfo().getUserType())) {
            tabContainer.setVisibility(View.GONE);
        }
        emptyImage = (ImageView) mainView.findViewById(R.id.shop_my_distribution_list_img);
        emptyText = (TextView) mainView.findViewById(R.id.shop_my_distribution_list_tv);

        // Clears any refresh request set before this view was created.
        pendingRefresh = false;

        return mainView;
    }

    @Override
    public void initView() {
        // The host must be a ShopMyDistribution, or this cast throws ClassCastException.
        shopActivity = (ShopMyDistribution) getActivity();
        userId = BusinessApplication.getInstance().getUserInfo().getMid();
        // Registration is undone in onDestroy.
        MsgCenterManager.getInstance().addListener(this);

        // dataList survives view recreation, so the first request is sent only on the first
        // initView.
        if (dataList == null) {
            dataList = new ArrayList();
            adapter = new ShopMyDistributionAdapter(shopActivity, dataList, "0");

            if (!loading) {
                Logger.debug("ShopMyDistributionOffFragmentTab", "initData");
                this.initialize();
                loading = true;
            }

        }

        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ListRefreshListener(this));

        // A new adapter is built on each initView over the same dataList, replacing the one made
        // above.
        adapter = new ShopMyDistributionAdapter(shopActivity, dataList, "0");
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MsgCenterManager.getInstance().removeListener(this);
        // Only the latest list request is kept, so only its dialog is hidden.
        if (request != null)
            request.hideDialog();
    }


    String settlementPrice;

    public void initialize() {
        // The activity's tab group view is passed to the request along with refreshFlag.
        View mTab = shopActivity.findViewById(R.id.shop_my_distribution_tabGroup);
        // Each call replaces request, so reloadList and onDestroy act on the latest one.
        request = new MerchantRequest(new ListLoadCallback(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid", userId);
        params.put("combo_type", comboType);
        params.put("status", "0");
        params.put("lastid", lastId);
        request.setActivity(shopActivity);
        // For every user type other than "2", refreshFlag is forced false here, so a true value
        // set by onResume or reloadList reaches the request only for type "2".
        if (!"2".equals(BusinessApplication.getInstance().getUserInfo().getUserType())) {
            refreshFlag = false;
        }
        request.getMyComboAsync(params, refreshFlag, mTab);
    }

    /**
     * Called after each load and each status change; it must run on the UI thread since it touches
     * the adapter and views.
     */
    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // An empty list shows the container holding the no-info image and text; isAdded guards
        // getResources, which throws once the fragment is detached.
        if (dataList.size() == 0) {
            if (isAdded()) {
                emptyImage.setBackgroundResource(R.drawable.no_info_ico);
                emptyText.setText(getResources().getString(R.string.shop_main_auth_distribtion_meiyouweixinxi));
            }
            listContainer.setVisibility(View.VISIBLE);
        } else {
            listContainer.setVisibility(View.GONE);
        }
        // Stopping both indicators and clearing loading here is what lets the pull listeners start
        // the next request.
        listView.stopRefresh();
        listView.stopLoadMore();
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("ShopMyDistributionOffFragmentTab", pendingRefresh + "onResume");
        // Both flags are cleared after the reload, so returning to the screen reloads once per
        // edit.
        if (ShopMyDistribution.isEditing) {
            if (pendingRefresh) {
                dataList.clear();
                Logger.debug("ShopMyDistributionOffFragmentTab", "onResume");
                lastId = "0";
                refreshFlag = true;
                initialize();
                pendingRefresh = false;
                ShopMyDistribution.isEditing = false;
            }
        }
    }

    /**
     * Copies one JSON item into resItem key by key, reading every value as a string.
     */
    public void parseItemFromJson(SafeJsonReader item,
                                  ShopServiceItemBean resItem) {
        resItem.setGoodsid(item.getString("goodsid"));
        resItem.setId(item.getString("id"));
        resItem.setStatus(item.getString("status"));

        resItem.setName(item.getString("name"));
        resItem.setDetails(item.getString("details"));
        resItem.setOriginalPrice(item.getString("original_price"));
        resItem.setSellPrice(item.getString("sell_price"));
        resItem.setAdImg(item.getString("ad_img"));

        resItem.setSale(item.getString("sale"));
        resItem.setAddtime(item.getString("addtime"));
        resItem.setSupportPay(item.getString("support_pay"));
        resItem.setComboType(item.getString("combo_type"));
        resItem.setUpdatetime(item.getString("updatetime"));
        resItem.setSettlementprice(item.getString("settlementprice"));
        resItem.setIsPricing(item.getString("is_pricing"));
        resItem.setAgentStatus(item.getString("agent_status"));

        // Tag entries are read one by one; an unreadable entry is printed and skipped while the
        // rest are kept.
        JSONArray tagArray = item.getJsonArray("tag");
        ArrayList<String> tmpTag = new ArrayList<String>();

        if (tagArray.length() != 0 || tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                try {
                    String tag = tagArray.getString(i);
                    Logger.debug("ShopMyDistributionOffFragmentTab", tag);
                    tmpTag.add(tag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        resItem.setTag(tmpTag);
    }

    @Override
    public void initData() {
        // Item taps on the list go to ShopDistributionItemClickListener.
        listView.setOnItemClickListener(new ShopDistributionItemClickListener(this));
    }

    /**
     * Builds a bottom menu anchored on tabContainer with preview, goods detail and cancel entries;
     * the put-on-shelf entry is added only when status is not "0", and only cancel passes true as
     * the last argument.
     */
    public void showActionMenu(String itemId, String add_goods,
                          String name, int position, String imgUrl, String status) {
        dialog = new BottomPopupWindow(shopActivity,
                0, tabContainer);
        dialog.addItem(getResources().getString(
                R.string.shop_my_distribution_fragment_preview),
                new ShopDistributionDetailClickListener(this, imgUrl), false);

        dialog.addItem(
                getResources().getString(
                        R.string.shop_my_distribution_fragment_goodsdetail),
                new ShopGoodsOpenClickListener(this, itemId), false);

        if (!"0".equals(status)) {
            dialog.addItem(
                    getResources().getString(
                            R.string.shop_my_distribution_fragment_grounding),
                    new ShopKindlyReminderClickListener(this, name, imgUrl, position), false);
        }

        dialog.addItem(getResources().getString(
                R.string.shop_my_distribution_fragment_cancle),
                new ShopDismissDialogClickListener(this), true);
        dialog.setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
    }

    public void showPasswordDialog(String id, String title, String msg, String addprice, int status) {
        // Confirming hands id, addprice and status to ShopEditConfirmListener; msg is the dialog
        // text.
        RemindDialog alert = new RemindDialog(shopActivity, msg, getResources()
                .getString(R.string.dialog_for_password_dimiss), getResources()
                .getString(R.string.dialog_for_password_confin), new ShopEditConfirmListener(this, id, addprice, status));

        alert.show();
    }

    /**
     * Sends a status change with combo_type fixed at "3"; tag, not action, becomes the callback's
     * action, so a tag of "0" means a price edit in GoodsStatusUpdateRunnable.
     */
    public void updateGoodsStatus(String addprice, String id, String status,
                           String action, int position, String tag) {
        MerchantRequest restRequest =
                new MerchantRequest(new GoodsStatusCallback(this, tag, position, addprice, status));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid", userId);
        params.put("id", id);
        params.put("combo_type", "3");
        params.put("action", action);
        params.put("sell_price", addprice);
        params.put("settlementprice", settlementPrice);
        params.put("status", status);

        restRequest.setActivity(shopActivity);
        restRequest.getComboFrom(params, true);
    }

    /**
     * New items go to the top of the list, and dataList is created first if initView has not run.
     */
    public void addItem(ShopServiceItemBean item) {
        if (item != null) {
            if (dataList == null) {
                dataList = new ArrayList();
            }

            dataList.add(0, item);
            refreshView();
        }
    }

    /**
     * Does nothing until a list request exists; otherwise it hides that request's dialog and
     * requests again with refreshFlag true, keeping the current lastId.
     */
    public void reloadList() {
        if (request != null && dataList != null) {
            request.hideDialog();
            refreshFlag = true;
            initialize();
        }
    }

}
