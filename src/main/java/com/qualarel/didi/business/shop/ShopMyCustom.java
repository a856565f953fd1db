/*
 * Lists the merchant's customers in a pull-to-refresh XListView, sorted by one of five options
 * offered in a drop-down popup. initData creates the empty list and adapter, builds the popup and
 * requests page 1 with the default sort (verify_time, DESC). The request goes through
 * MerchantRequest, which reports back via ShopMyCustomRequestCallback. Each popup row gets a
 * ShopMyCustomFilterClickListener carrying its index. applySort maps sortOption to a sort field
 * and order, resets page to 1 and requests again. CustomAdapter renders CustomBean rows from
 * customList using a view holder, and updateEmptyView toggles the empty background according to
 * the list size.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐户客户列表
 */
public class ShopMyCustom extends BaseActivity {

    /**
     * The row the sort popup drops down from; it is also passed along with each customer request.
     */
    private LinearLayout headerLayout;
    private LinearLayout emptyLayout;
    FrameLayout customFrame;
    TextView sortText;
    ImageView arrowImage;
    /**
     * Overlay made visible when the sort popup opens.
     */
    View background;
    TextView clientNumText;
    XListView listView;
    CustomAdapter adapter;
    MerchantRequest customRequest;
    /**
     * Raw list whose elements getView casts to CustomBean, so an element of any other type fails
     * when its row is rendered.
     */
    List customList;
    int pageSize;
    /**
     * 1-based page number sent as a string with each request; applySort resets it to 1.
     */
    int page = 1;
    int pageCount;

    PopupWindow sortPopup;//筛选框

    /**
     * Values sent to getCustomerList as the sort field; sortField starts at verifyTimeKey.
     */
    private final String verifyTimeKey = "verify_time";
    private final String totalKey = "total";
    private final String orderTotalKey = "order_total";
    private String sortField = verifyTimeKey;

    /**
     * Order strings sent with the field; sortOrder starts descending, which matches option 0.
     */
    private final String descOrder = "DESC";
    private final String ascOrder = "ASC";
    private String sortOrder = descOrder;

    /**
     * Set to true in loadCustomers each time a request starts.
     */
    boolean loading = false;
    /**
     * Index of the chosen popup row, from 0 to 4; it also indexes the text and tick arrays in
     * initSortPopup, so it must stay in that range.
     */
    int sortOption = 0;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shop_my_custom);

        TitleBarUtil.buildTitle(this, getResources().getString(R.string.shop_my_custom_list_str),
                new ShopCustomBackClickListener(this),
                getResources().getString(R.string.shop_my_custom_orderby_lastly),
                new ShopCustomSortClickListener(this),
                R.drawable.custom_shixinjiantou3_ico,
                new ShopCustomSortArrowClickListener(this));

        listView = (XListView) findViewById(R.id.shop_my_costom_list);
        headerLayout = (LinearLayout) findViewById(R.id.shop_my_custom_ll);

        //排序按钮的文字和箭头图标
        sortText = (TextView) findViewById(6);
        // The sort label above and this arrow are looked up by plain numeric ids rather than R.id
        // constants; the casts fail if the views with those ids are of other types.
        arrowImage = (ImageView) findViewById(3);
        background = findViewById(R.id.shop_my_custom_background);
        clientNumText = (TextView) findViewById(R.id.shop_my_custom_client_num);

        //空列表背景设定
        emptyLayout = (LinearLayout) findViewById(R.id.shop_my_custom_list_bg);
        customFrame = (FrameLayout) findViewById(R.id.my_custom_fl);

        // Default label style; showSortPopup switches the color to 0xff4a96fd when the popup
        // opens.
        sortText.setTextSize(16.0F);
        sortText.setTextColor(0xff666666);
        arrowImage.setPadding(10, 0, 40, 0);
    }

    @Override
    public void initData() {
        customFrame.setVisibility(View.GONE);
        customList = new ArrayList<>();
        adapter = new CustomAdapter();
        listView.setAdapter(adapter);
        // Only pull-to-refresh is enabled; loading further pages by pulling up is switched off.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);

        initSortPopup();
        // The first request uses the defaults: page 1, verify_time, DESC.
        loadCustomers(headerLayout);

        //更新空列表背景图
        updateEmptyView();
    }

    @Override
    public void initListeners() {

        listView.setOnItemClickListener(new ShopMyCustomItemClickListener(this));
        listView.setXListViewListener(new ShopMyCustomPullListener(this));
    }

    /**
     * 更新空列表背景图
     */
    public void updateEmptyView() {
        // customList is created empty in initData, so the empty background shows whenever this
        // runs with no items.
        if (customList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void initSortPopup() {
        // Built once here and reused by showSortPopup on every toggle.
        sortPopup = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.shop_my_custom_info_popwindow, null);
        sortPopup.setContentView(contentView);
        //设置弹出窗体的宽度和高度
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击dialog以外的去取消dialog
        sortPopup.setOutsideTouchable(true);
        // Focus together with the non-null background drawable set below lets the popup close on
        // outside touches and on back presses.
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //加载动画
        sortPopup.setAnimationStyle(R.style.popu_animation3);

        //设置子布局
        LinearLayout[] layouts = {
                (LinearLayout) contentView.findViewById(R.id.shop_my_custom_orderby_ll_00),
                (LinearLayout) contentView.findViewById(R.id.shop_my_custom_orderby_ll_01),
                (LinearLayout) contentView.findViewById(R.id.shop_my_custom_orderby_ll_02),
                (LinearLayout) contentView.findViewById(R.id.shop_my_custom_orderby_ll_03),
                (LinearLayout) contentView.findViewById(R.id.shop_my_custom_orderby_ll_04)};

        //popWindow中的文字
        TextView[] sortFields = {
                (TextView) contentView.findViewById(R.id.shop_my_custom_orderby_text_00),
                (TextView) contentView.findViewById(R.id.shop_my_custom_orderby_text_01),
                (TextView) contentView.findViewById(R.id.shop_my_custom_orderby_text_02),
                (TextView) contentView.findViewById(R.id.shop_my_custom_orderby_text_03),
                (TextView) contentView.findViewById(R.id.shop_my_custom_orderby_text_04),};

        //popWindow中的小图标
        ImageView[] imageViews = {
                (ImageView) contentView.findViewById(R.id.shop_my_custom_orderby_ok_00),
                (ImageView) contentView.findViewById(R.id.shop_my_custom_orderby_ok_01),
                (ImageView) contentView.findViewById(R.id.shop_my_custom_orderby_ok_02),
                (ImageView) contentView.findViewById(R.id.shop_my_custom_orderby_ok_03),
                (ImageView) contentView.findViewById(R.id.shop_my_custom_orderby_ok_04),};

        // sortOption is 0 when this runs from initData, so the first row starts highlighted with
        // its tick visible.
        sortFields[sortOption].setTextColor(0xff4a96fd);
        imageViews[sortOption].setVisibility(View.VISIBLE);

        //布局监听
        for (int i = 0; i < layouts.length; i++) {
            // Each listener gets its row index and the shared text and tick arrays, so the three
            // arrays must list the rows in the same order.
            layouts[i].setOnClickListener(new ShopMyCustomFilterClickListener(this, i, imageViews, sortFields));
        }

        // The dismiss listener runs on every dismissal, including a close caused by an outside
        // touch.
        sortPopup.setOnDismissListener(new ShopMyCustomPopupDismissListener(this));
    }

    //筛选框
    final void showSortPopup() {
        // Calling this while the popup is shown closes it. Otherwise it highlights the label,
        // swaps the arrow icon, drops the popup below headerLayout and shows the overlay.
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            sortText.setTextColor(0xff4a96fd);
            arrowImage.setImageResource(R.drawable.custom_shixinjiantou_ico);
            sortPopup.showAsDropDown(headerLayout);
            background.setVisibility(View.VISIBLE);
        }
    }

    final void applySort() {
        // Option 0 is verify_time DESC, 1 and 2 are order_total DESC and ASC, and 3 and 4 are
        // total DESC and ASC. Any other value keeps the previous field and order. For example,
        // sortOption 4 sends total with ASC.
        if (sortOption == 0) {
            sortField = verifyTimeKey;
            sortOrder = descOrder;
        } else if (sortOption == 1 || sortOption == 2) {
            sortField = orderTotalKey;
            sortOrder = (sortOption == 1) ? descOrder : ascOrder;
        } else if (sortOption == 3 || sortOption == 4) {
            sortField = totalKey;
            sortOrder = (sortOption == 3) ? descOrder : ascOrder;
        }

        // Resets to the first page so the new ordering is requested from its start.
        page = 1;
        loadCustomers(headerLayout);
    }

    void loadCustomers(View v) {
        loading = true;
        // Each load creates a new request and callback; the callback gets the same view that is
        // also passed to getCustomerList.
        customRequest = new MerchantRequest(new ShopMyCustomRequestCallback(this, v));
        customRequest.setActivity(this);
        // page is turned into a string by concatenation, so page 1 is sent as "1".
        customRequest.getCustomerList(sortField, sortOrder, page + "", v);
    }

    class CustomAdapter extends BaseAdapter {
        final ShopMyCustom owner = ShopMyCustom.this;
        @Override
        public int getCount() {
            return customList.size();
        }

        @Override
        public Object getItem(int i) {
            return customList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CustomBean data = (CustomBean) customList.get(i);
            CustomViewHolder holder;
            // On a row's first use this inflates it and caches its child views in a holder stored
            // as the tag; recycled rows take the holder back from the tag.
            if (view == null) {
                holder = new CustomViewHolder();
                view = LayoutInflater.from(ShopMyCustom.this).inflate(R.layout.shop_my_custom_list_item, null);
                holder.logoView = (ImageView) view.findViewById(R.id.shop_my_custom_logo);
                holder.nameView = (TextView) view.findViewById(R.id.shop_my_custom_name);
                holder.contactView = (TextView) view.findViewById(R.id.shop_my_custom_contect);
                holder.moneyView = (TextView) view.findViewById(R.id.shop_my_custom_money);
                holder.orderCountView = (TextView) view.findViewById(R.id.shop_my_custom_num);
                view.setTag(holder);
            } else {
                holder = (CustomViewHolder) view.getTag();
            }
            // The placeholder is set before the async load, so a recycled row does not keep the
            // previous customer's image while the new one loads.
            holder.logoView.setImageResource(R.drawable.user_head);
            AsyncImageLoader.getInstance().display(data.getLogoUrl(), holder.logoView);
            holder.moneyView.setText(data.getMoney());
            // getOrderCount returns a String, so setText shows it as text rather than treating it
            // as a resource id.
            holder.orderCountView.setText(data.getOrderCount());
            holder.nameView.setText(data.getName());
            // A new listener is set on every bind, so a recycled row's contact view refers to the
            // current customer.
            holder.contactView.setOnClickListener(new ShopMyCustomDetailClickListener(this, data));
            return view;
        }
    }

    /**
     * One instance per inflated row, kept as that row view's tag.
     */
    class CustomViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView contactView;
        TextView moneyView;
        TextView orderCountView;
    }

    /**
     * Plain data object for one customer row; contactNumber has only a setter here.
     */
    class CustomBean {
        String customId;
        String logoUrl;
        String name;
        String money;
        String orderCount;
        String contactNumber;

        public CustomBean() {
        }

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the arrow image through BaseActivity's releaseImage before super.onDestroy
        // runs.
        releaseImage(arrowImage);
        super.onDestroy();
    }

}
