/*
 * Shows the merchant's on-shelf distribution combos in a paged pull-to-refresh list, with a popup
 * menu and confirm dialog for each row. initView registers for message-centre events and starts
 * the first request once. initialize sends the list request with lastId as the cursor, and
 * refreshView is the shared end step: it updates the adapter and empty-state views and clears
 * requesting. The user's auth status decides the empty state: "0" shows the certification prompt,
 * and other values show the no-info text. Package-visible fields and methods are driven by small
 * listener and runnable classes that hold this fragment.
 */
package com.qualarel.didi.business.shop;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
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

public class ShopMyDistributionFragment extends BaseFragment implements MsgCenterManager.MsgListener {

    /**
     * Static, so it is shared by every instance. createView clears it, and onResume and
     * ShopRefreshRunnable consume it.
     */
    public static boolean needRefresh = false;

    //商品集
    List dataList;
    //商品适配器
    ShopMyDistributionAdapter adapter;
    /**
     * Sent as combo_type by initialize. updateItemStatus and removeItem send the literal "3"
     * instead.
     */
    private String comboType = "3";
    String statusFilter = "0";
    /**
     * 是否在刷新
     */
    private boolean isRefreshing = false;
    /**
     * 是否有更多数据
     */
    private boolean hasMoreData = true;
    /**
     * 是否在加载更多
     */
    private boolean isLoadingMore = false;
    //列表
    XListView listView;
    /**
     * Rebuilt on each showActionMenu call. ShopDialogCancelListener, ShopOffShelfConfirmListener
     * and ShopPasswordConfirmListener all dismiss it, so it must exist before their callbacks run.
     */
    BottomPopupWindow popupMenu;
    //是否为第一页
    boolean requesting = false;
    private LinearLayout listLayout;
    //内容为空时
    private ImageView emptyIcon;
    private TextView emptyText;
    private Button actionButton;
    private TextView authLinkText;
    ShopMyDistribution activity;
    //tab切换
    RelativeLayout tabLayout;
    //分页
    String lastId = "0";
    /**
     * Holds the latest list request, so onDestroy and refresh can hide its loading dialog.
     */
    private MerchantRequest netRequest;
    private String memberId;
    String targetId;
    /**
     * Set to "1" by ShopPasswordConfirmListener just before it calls updateItemStatus.
     */
    String editStatus = "0";

    TextView profitText;

    /**
     * initialize forces this to false unless auth status is "2", so the loading dialog can show
     * only for that status.
     */
    Boolean showDialog = true;

    @Override
    public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
        if (msg instanceof MsgSystemBean) {
            MsgSystemBean systemBean = (MsgSystemBean) msg;
            // Only the eight listed system types trigger a reload, and every other message is
            // ignored. The reload is posted to the UI thread because it clears dataList and sends
            // a request.
            if (systemBean.getSystemType() == 241 ||
                    systemBean.getSystemType() == 236 ||
                    systemBean.getSystemType() == 235 ||
                    systemBean.getSystemType() == 229 ||
                    systemBean.getSystemType() == 243 ||
                    systemBean.getSystemType() == 244 ||
                    systemBean.getSystemType() == 245 ||
                    systemBean.getSystemType() == 246) {
                // 刷新列表
                activity.runOnUiThread(new ShopRefreshRunnable(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later messages from posting reloads to a destroyed fragment.
        MsgCenterManager.getInstance().removeListener(this);
        if (netRequest != null) {
            // Hides any loading dialog still open for the last list request.
            netRequest.hideDialog();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shop_my_distribution_listview, null);
        listLayout = (LinearLayout) view.findViewById(R.id.shop_my_distribution_list_ll);
        listView = (XListView) view.findViewById(R.id.shop_my_distribution_list);
        tabLayout = (RelativeLayout) view.findViewById(R.id.shop_my_distribution_fragmenttab);
        if ("2".equals(BusinessApplication.getInstance().getUserInfo().getAuthStatus())) {
            tabLayout.setVisibility(View.GONE);
        }
        profitText = (TextView) view.findViewById(R.id.shop_my_distribution_list_profit);
        emptyIcon = (ImageView) view.findViewById(R.id.shop_my_distribution_list_img);
        emptyText = (TextView) view.findViewById(R.id.shop_my_distribution_list_tv);
        actionButton = (Button) view.findViewById(R.id.shop_my_distribution_list_btn);
        authLinkText = (TextView) view.findViewById(R.id.shop_my_distribution_list_rz_tv);
        //为文字加下划线
        authLinkText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.shop_server_listview_rzhc) + "</u>"));
        // Cleared here, so onResume reloads only for requests raised after the view was built.
        needRefresh = false;
        return view;
    }

    @Override
    public void initView() {
        // 添加监听
        MsgCenterManager.getInstance().addListener(this);
        memberId = BusinessApplication.getInstance().getUserInfo().getMid();
        activity = (ShopMyDistribution) getActivity();
        //未认证
        if (BusinessApplication.getInstance().getUserInfo().getAuthStatus().equals("0")) {
            listLayout.setVisibility(View.VISIBLE);
            emptyText.setText(getResources().getString(R.string.shop_main_auth_fuwu_beijintv));
            actionButton.setVisibility(View.VISIBLE);
            authLinkText.setVisibility(View.VISIBLE);
            emptyIcon.setBackgroundResource(R.drawable.no_info_ico);
            listView.setVisibility(View.GONE);
        }

        // The list, the adapter and the first request are set up only once per fragment instance.
        // requesting stops a second first-page request until refreshView clears it.
        if (dataList == null) {
            dataList = new ArrayList();
            adapter = new ShopMyDistributionAdapter(activity, dataList, "1");
            listView.setAdapter(adapter);
            if (!requesting) {
                initialize();
                requesting = true;
            }
        }
        // Pull-up loading starts off.
        listView.setPullLoadEnable(false);
        //刷新监听
        listView.setXListViewListener(new ShopMyDistributionRefreshListener(this));
    }

    //刷新
    public void initialize() {
        View tabGroup = activity.findViewById(R.id.shop_my_distribution_tabGroup);
        netRequest = new MerchantRequest(new ShopListResponseHandler(this));
        HashMap params = new HashMap();
        params.put("mid", memberId);
        params.put("combo_type", comboType);
        params.put("status", "1");
        params.put("lastid", lastId);
        netRequest.setActivity(activity);
        // The dialog is shown only for auth status "2". For any other status, showDialog is
        // overwritten with false before the request.
        if (!"2".equals(BusinessApplication.getInstance().getUserInfo().getAuthStatus())) {
            showDialog = false;
        }
        netRequest.getMyComboAsync(params, showDialog, tabGroup);
    }

    /**
     * Ends both the refresh and the load-more animations and clears requesting. With a non-"0"
     * auth status and 0 rows it shows the no-info layout and hides the button and link. With rows,
     * it hides that layout. Auth status "0" leaves the layout that initView or onResume set.
     */
    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (!BusinessApplication.getInstance().getUserInfo().getAuthStatus().equals("0") && dataList.size() == 0) {
            emptyIcon.setBackgroundResource(R.drawable.no_info_ico);
            if (activity != null) {
                emptyText.setText(activity.getResources().getString(R.string.shop_main_auth_distribtion_meiyouweixinxi));
            }
            listLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            authLinkText.setVisibility(View.GONE);
        } else if (!BusinessApplication.getInstance().getUserInfo().getAuthStatus().equals("0") && dataList.size() > 0) {
            listLayout.setVisibility(View.GONE);
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        requesting = false;
    }

    /**
     * Copies the row fields from JSON by key. Each tag read as a string is collected into the tag
     * list, and a tag that throws is printed and skipped.
     */
    public void bindItem(SafeJsonReader json, ShopServiceItemBean item) {
        item.setGoodsid(json.getString("goodsid"));
        item.setStatus(json.getString("status"));
        item.setId(json.getString("id"));
        item.setName(json.getString("name"));
        item.setDetails(json.getString("details"));
        item.setOriginalPrice(json.getString("original_price"));
        item.setSellPrice(json.getString("sell_price"));
        item.setAdImg(json.getString("ad_img"));
        item.setSale(json.getString("sale"));
        item.setAddtime(json.getString("addtime"));
        item.setUpdatetime(json.getString("updatetime"));
        item.setSupportPay(json.getString("support_pay"));
        item.setComboType(json.getString("combo_type"));
        item.setSettlementprice(json.getString("settlementprice"));
        item.setSort(json.getString("sort"));
        item.setIsPricing(json.getString("is_pricing"));
        item.setAgentStatus(json.getString("agent_status"));
        //tag标签解析
        JSONArray viewHead = json.getJsonArray("tag");
        ArrayList tagList = new ArrayList();
        if (viewHead.length() != 0 || viewHead != null) {
            for (int j = 0; j < viewHead.length(); j++) {
                try {
                    String str = viewHead.getString(j);
                    tagList.add(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        item.setTag(tagList);
    }

    @Override
    public void initData() {
        // Wires the certification button, row clicks and the auth link to their listeners once the
        // views exist.
        actionButton.setOnClickListener(new CertificationClickListener(this));
        listView.setOnItemClickListener(new ShopItemClickListener(this));
        authLinkText.setOnClickListener(new AuthPreviewClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, since auth status can change while the screen is away.
        // Status "1" only updates texts and icons, not visibility, and any other status, such as
        // "2", matches neither branch.
        if (BusinessApplication.getInstance().getUserInfo().getAuthStatus().equals("0")) {
            listView.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            emptyText.setText(getResources().getString(R.string.shop_main_auth_fuwu_beijintv));
            actionButton.setVisibility(View.VISIBLE);
            authLinkText.setVisibility(View.VISIBLE);
            emptyIcon.setBackgroundResource(R.drawable.no_info_ico);
        } else if (BusinessApplication.getInstance().getUserInfo().getAuthStatus().equals("1")) {
            emptyIcon.setBackgroundResource(R.drawable.no_info_ico);
            actionButton.setVisibility(View.GONE);
            authLinkText.setVisibility(View.GONE);
            emptyText.setText(getResources().getString(R.string.shop_main_auth_distribtion_meiyouweixinxi));
        }
        // Clears the rows and resets the cursor before initialize, so the reply fills the list
        // from the first page.
        if (needRefresh) {
            dataList.clear();
            lastId = "0";
            initialize();
            needRefresh = false;
        }

    }

    //弹框菜单点击选项
    public void showActionMenu(String category, String agentStatus, String position, int id, String editStatus, String itemDetails) {
        popupMenu = new BottomPopupWindow(activity, 0, tabLayout);
        popupMenu.addItem(getResources().getString(R.string.shop_my_distribution_fragment_preview), new DetailPopupClickListener(this, editStatus), false);
        if (!"1".equals(itemDetails)) {
            popupMenu.addItem(getResources().getString(R.string.shop_my_distribution_fragment_putthefirst), new CategoryPopupClickListener(this, editStatus, id), false);
        }
        popupMenu.addItem(getResources().getString(R.string.shop_my_distribution_fragment_goodsdetail), new GoodsDetailClickListener(this, category), false);
        popupMenu.addItem(getResources().getString(R.string.shop_my_distribution_fragment_undercarriage), new ShopOffShelfConfirmListener(this, position, editStatus, id), false);
        popupMenu.addItem(getResources().getString(R.string.shop_my_distribution_fragment_cancle), new ShopDialogCancelListener(this), true);
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        popupMenu.show();
    }

    //取消接口
    public void updateItemStatus(String id, String action, String status, String editStatus, int position, String comboStatus) {
        // The reply goes to ShopRequestCallback with position and status. On OK, that callback
        // removes the row at position.
        MerchantRequest request = new MerchantRequest(new ShopRequestCallback(this, position, status));
        HashMap params = new HashMap();
        params.put("mid", memberId);
        // The request's id key carries the action argument, and its action key carries the
        // editStatus argument.
        params.put("id", action);
        params.put("combo_type", "3");
        params.put("action", editStatus);
        params.put("status", status);
        request.setActivity(activity);
        request.getComboFrom(params, true);
    }

    //提示框
    public void showPasswordDialog(String action, String details, String position, String id, int category, int status) {
        // The third argument goes to RemindDialog before the cancel and confirm labels.
        // ShopPasswordConfirmListener receives status, action, id and category, and status 0 leads
        // to updateItemStatus while any other value leads to removeItem.
        new RemindDialog(activity, position, getResources().getString(R.string.dialog_for_password_dimiss),
                getResources().getString(R.string.dialog_for_password_confin), new ShopPasswordConfirmListener(this, status, action, id, category)).show();
    }

    public void removeItem(String action, int position) {
        // The reply goes to PinItemResponseHandler together with the row position.
        MerchantRequest request = new MerchantRequest(new PinItemResponseHandler(this, position));
        HashMap params = new HashMap();
        params.put("mid", memberId);
        params.put("id", action);
        params.put("combo_type", "3");
        request.setActivity(activity);
        request.getComboTop(params, true);
    }

    public void insertItem(ShopServiceItemBean item) {
        // A null item is ignored. Otherwise it goes to the top of the list, the empty layout is
        // hidden and refreshView redraws.
        if (item != null) {
            dataList.add(0, item);
            listLayout.setVisibility(View.GONE);
            refreshView();
        }
    }

    public void refresh() {
        // Runs only after a first request exists and the list has been created. The old dialog is
        // hidden before the new request is sent, and lastId and dataList are kept as they are.
        if (netRequest != null && dataList != null) {
            netRequest.hideDialog();
            showDialog = true;
            initialize();
        }
    }
}
