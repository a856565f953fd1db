/*
 * Shows a merchant's listed service packages in a pull-to-refresh XListView, or a certification
 * prompt when the user's certify status is "0". loadServices sends a request whose
 * ShopCardDataCallback queues ShopCardListUpdateRunnable to append rows to items, then
 * ShopCardUpdateRunnable to call initialize(). initialize() refreshes the adapter, picks the empty
 * or filled state and clears loading. Reloads start from pull-to-refresh, from the
 * ShopCardOnFragmentTab_BRCOAST broadcast through handler, and from four system message types
 * through ShopCardReloadRunnable. initView and the refresh listener set loading before requesting,
 * so the refresh listener skips a request while one they started is still running.
 */
package com.qualarel.didi.business.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCardFragment extends BaseFragment
    implements com.qualarel.didi.business.msg.MsgCenterManager.MsgListener
{

    private RelativeLayout fragmentLayout;
    private LinearLayout cardListBg;
    XListView listView;
    /**
     * The list the adapter displays. ShopCardListUpdateRunnable appends to it, and the refresh
     * listener replaces it together with adapter.
     */
    List items;
    ShopCardItemAdapter adapter;
    /**
     * True while a request started by initView or the refresh listener is outstanding; only
     * initialize() clears it.
     */
    boolean loading;
    /**
     * Reset to "0" on refresh and set to the combo type of the last loaded item.
     */
    String lastId;
    /**
     * Null unless the host activity is a ShopMainCardActivity; much of the class dereferences it
     * without a check.
     */
    ShopMainCardActivity mainActivity;
    LinearLayout hintLayout;
    /**
     * Created by showPopup on the first help click and kept afterwards.
     */
    PopupWindow popup;
    private CardBroadcastReceiver receiver;
    TextView profitText;
    private Button authButton;
    private TextView bgText;
    private TextView certifyHint;
    private ImageView bgImage;
    private ImageView hintImage;
    private ImageView helpImage;
    private LinearLayout addCardLayout;
    private String memberId;
    /**
     * Profit total from the last successful response, shown in profitText; defaults to "0".
     */
    String total;
    /**
     * Receives message 1 from CardBroadcastReceiver. Because it is created here, it is bound to
     * the looper of the thread that constructs the fragment.
     */
    Handler handler;

    public ShopCardFragment()
    {
        loading = false;
        lastId = "0";
        total = "0";
        handler = new ShopCardHandler(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.shop_card_listview, container, false);
        listView = (XListView)view.findViewById(R.id.shop_card_listview_lv);
        if(getActivity() instanceof ShopMainCardActivity)
            mainActivity = (ShopMainCardActivity)getActivity();
        fragmentLayout = (RelativeLayout)view.findViewById(R.id.shopcardfragmenttab);
        cardListBg = (LinearLayout)view.findViewById(R.id.ll_card_list_bg);
        profitText = (TextView)view.findViewById(R.id.shop_card_profit);
        profitText.setVisibility(View.VISIBLE);
        authButton = (Button)view.findViewById(R.id.shop_cardaduth_bt);
        bgText = (TextView)view.findViewById(R.id.shop_card_bgtv);
        bgImage = (ImageView)view.findViewById(R.id.shop_card_bgiv);
        certifyHint = (TextView)view.findViewById(R.id.shop_cardrenzhen_good);
        hintImage = (ImageView)view.findViewById(R.id.shop_card_hintxxiv);
        helpImage = (ImageView)view.findViewById(R.id.shop_card_wenhaoiv);
        addCardLayout = (LinearLayout)view.findViewById(R.id.shop_addcard_ll);
        hintLayout = (LinearLayout)view.findViewById(R.id.shop_cardinfo_hint);
        return view;
    }

    @Override
    public void initView()
    {
        // Captured once here and sent as mid by every loadServices call.
        memberId = BusinessApplication.getInstance().getUserInfo().getMemberId();
        MsgCenterManager.getInstance().addListener(this);
        // A certify status of "0" swaps the list for the background with the certification button
        // and hint.
        if(BusinessApplication.getInstance().getUserInfo().getCertifyStatus().equals("0"))
        {
            cardListBg.setVisibility(View.VISIBLE);
            bgText.setText("\u6B64\u529F\u80FD\u4EC5\u652F\u6301\u8BA4\u8BC1\u5546\u6237");
            authButton.setVisibility(View.VISIBLE);
            certifyHint.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // items survives view recreation, so only the first initView after construction builds the
        // list and starts a load; later calls reuse the rows already fetched.
        if(items == null)
        {
            items = new ArrayList();
            Logger.info("ShopCardOnFragmentTab", (new StringBuilder()).append("listIteamBean.size\uff1a").append(items.size()).toString());
            adapter = new ShopCardItemAdapter(mainActivity, items, "1");
            adapter.notifyDataSetChanged();
            if(!loading)
            {
                loadServices();
                loading = true;
            }
        }
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ShopCardRefreshListener(this));
        adapter = new ShopCardItemAdapter(mainActivity, items, "1");
        listView.setAdapter(adapter);
        IntentFilter filter = new IntentFilter("ShopCardOnFragmentTab_BRCOAST");
        // Integer.MAX_VALUE, so this receiver ranks ahead of lower-priority receivers of the same
        // ordered broadcast.
        filter.setPriority(0x7fffffff);
        receiver = new CardBroadcastReceiver();
        // Registered with the host activity here and unregistered in onDestroyView, so the pair
        // follows the view's lifecycle.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void initData()
    {
        // Must run after createView, since every listener is attached to a view looked up there.
        authButton.setOnClickListener(new ShopCardCertifyClickListener(this));
        addCardLayout.setOnClickListener(new ShopCardAddClickListener(this));
        // The help icon toggles the popup and shows it under hintLayout.
        helpImage.setOnClickListener(new ShopCardHelpClickListener(this));
        listView.setOnItemClickListener(new ShopCardItemClickListener(this));
        certifyHint.setOnClickListener(new ShopCardEmptyClickListener(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.debug("ShopCardOnFragmentTab", (new StringBuilder()).append("onResume()").append(BusinessApplication.getInstance().getUserInfo().getCertifyStatus()).toString());
        // Checked on every resume, so a certify status changed elsewhere is applied when the user
        // returns to this tab.
        if(BusinessApplication.getInstance().getUserInfo().getCertifyStatus().equals("0"))
        {
            listView.setVisibility(View.GONE);
            cardListBg.setVisibility(View.VISIBLE);
            bgText.setText("\u6B64\u529F\u80FD\u4EC5\u652F\u6301\u8BA4\u8BC1\u5546\u6237");
            authButton.setVisibility(View.VISIBLE);
            certifyHint.setVisibility(View.VISIBLE);
        } else
        {
            // This branch shows the list and sets the empty-state hints. Whether cardListBg hides
            // is decided in initialize() from the item count.
            listView.setVisibility(View.VISIBLE);
            bgImage.setBackgroundResource(R.drawable.nonecard_ico);
            authButton.setVisibility(View.GONE);
            certifyHint.setVisibility(View.GONE);
            hintImage.setVisibility(View.VISIBLE);
            helpImage.setVisibility(View.VISIBLE);
            addCardLayout.setVisibility(View.VISIBLE);
            bgText.setText("\u6CA1\u6709\u4E0A\u67B6\u4FE1\u606F");
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Runs on the UI thread after every response. For a certified user it shows the empty-state
     * background when items is empty and hides it otherwise. For an uncertified user it leaves the
     * prompt from initView and onResume in place. It then stops both XListView animations and
     * clears loading, so the next refresh or load-more can send a request.
     */
    public void initialize()
    {
        if(adapter != null)
        {
            Logger.debug("ShopCardOnFragmentTab", (new StringBuilder()).append("updateAdapter is run").append(items.size()).toString());
            adapter.notifyDataSetChanged();
        }
        if(!BusinessApplication.getInstance().getUserInfo().getCertifyStatus().equals("0") && items.size() == 0)
        {
            Logger.debug("ShopCardOnFragmentTab", "llMsgBg");
            cardListBg.setVisibility(View.VISIBLE);
            bgImage.setBackgroundResource(R.drawable.nonecard_ico);
            authButton.setVisibility(View.GONE);
            certifyHint.setVisibility(View.GONE);
            hintImage.setVisibility(View.VISIBLE);
            helpImage.setVisibility(View.VISIBLE);
            addCardLayout.setVisibility(View.VISIBLE);
            bgText.setText("\u6CA1\u6709\u4E0A\u67B6\u4FE1\u606F");
        } else
        if(!BusinessApplication.getInstance().getUserInfo().getCertifyStatus().equals("0") && items.size() > 0)
            cardListBg.setVisibility(View.GONE);
        listView.stopLoadMore();
        listView.stopRefresh();
        loading = false;
    }

    /**
     * Requests the member's packages with combo_type "2" and status "1"; the response reaches
     * ShopCardDataCallback. It does not touch loading, so callers that guard against duplicate
     * requests set that flag themselves.
     */
    public void loadServices()
    {
        MerchantRequest request = new MerchantRequest(new ShopCardDataCallback(this));
        HashMap params = new HashMap();
        params.put("mid", memberId);
        params.put("combo_type", "2");
        params.put("status", "1");
        request.setActivity(mainActivity);
        request.getMyCombo(params, false);
    }

    /**
     * Copies the package fields from one JSON element into item, key by key;
     * ShopCardListUpdateRunnable calls it for each array element.
     */
    public void fillServiceItem(SafeJsonReader reader, ShopServiceItemBean item)
    {
        item.setId(reader.getString("id"));
        item.setStatus(reader.getString("status"));
        item.setName(reader.getString("name"));
        item.setDetails(reader.getString("details"));
        item.setOriginalPrice(reader.getString("original_price"));
        item.setSellPrice(reader.getString("sell_price"));
        item.setAdImg(reader.getString("ad_img"));
        Logger.info("ShopCardOnFragmentTab", (new StringBuilder()).append("ad_img").append(reader.getString("ad_img")).toString());
        item.setSale(reader.getString("sale"));
        item.setAddTime(reader.getString("addtime"));
        item.setSupportPay(reader.getString("support_pay"));
        item.setComboType(reader.getString("combo_type"));
    }

    public void onServiceSelected(String comboType, String status, String name, String originalPrice, String sellPrice, String details, String adImg, String addTime, 
            String extraInfo, int position)
    {
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Undoes the registrations made in initView. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so initView must have
        // run first.
        MsgCenterManager.getInstance().removeListener(this);
        mainActivity.unregisterReceiver(receiver);
    }

    @Override
    public void onMsgEvent(Msg msg, com.qualarel.didi.business.msg.MsgCenterManager.MsgListener.MsgEvent event)
    {
        if(msg instanceof MsgSystemBean)
        {
            MsgSystemBean systemMsg = (MsgSystemBean)msg;
            // Only system messages of these four types reload the list, through
            // ShopCardReloadRunnable on the UI thread.
            if(systemMsg.getSystemType() == 233 || systemMsg.getSystemType() == 224 || systemMsg.getSystemType() == 234 || systemMsg.getSystemType() == 225)
                mainActivity.runOnUiThread(new ShopCardReloadRunnable(this));
        }
    }

    /**
     * With no popup yet it builds one; otherwise it dismisses the existing one.
     * ShopCardHelpClickListener then calls showAsDropDown in both cases, so a later click
     * dismisses the same window and shows it again at once.
     */
    final void togglePopup()
    {
        if(popup != null)
            popup.dismiss();
        else
            showPopup();
    }

    /**
     * Builds the popup but leaves showing and positioning it to the caller. It takes four fifths
     * of the screen width and one fifth of the height; a 1080x1920 pixel screen, for example,
     * gives 864x384. The window is outside-touchable with a background drawable, so a touch
     * outside closes it, and taps on its content close it through PopupDismissClickListener.
     */
    private void showPopup()
    {
        View view = mainActivity.getLayoutInflater().inflate(R.layout.popwindow_wenhao, null, false);
        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        popup = new PopupWindow(view, (widthPixels * 4) / 5, heightPixels / 5);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_box));
        popup.setOutsideTouchable(true);
        view.setOnClickListener(new PopupDismissClickListener(this));
    }

    // reloads the list when the card list broadcast arrives
    class CardBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Posts message 1 instead of loading here; ShopCardHandler then clears items and calls
            // loadServices.
            ShopCardFragment.this.handler.sendEmptyMessage(1);
            Logger.debug("ShopCardOnFragmentTab", "\u5e7f\u64ad");
        }
    }

}
