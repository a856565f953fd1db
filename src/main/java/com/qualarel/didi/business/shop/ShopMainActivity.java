/*
 * Builds the shop home tab: it binds the header, stats, service slots and feature entries, fills
 * them from the application's shared BusinessInfo, and routes taps to the management screens.
 * initViews binds every view and registers with MsgCenterManager, and initData builds the
 * tag-to-icon/name maps and then calls refreshShopInfo. initData uses views that initViews binds,
 * so initViews must run first. onResume refreshes the unread badge, the auth icon, any edits
 * returned from the info screen and the guide, and then requests fresh merchant info.
 * onActivityResult applies results from the service-manage and info screens, and onMsgEvent reacts
 * to pushed system messages by posting UI runnables or reloading merchant info.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.cache.BitmapCallback;
import com.qualarel.didi.business.cache.BitmapUtils;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.ShopServicer;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.tabhome.TabHomeBaseActivity;
import com.qualarel.didi.business.util.NumberFormatter;
import com.qualarel.didi.business.util.PreferencesHelper;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.GuidePopup;
import com.qualarel.didi.business.view.OverScrollViewCustom;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MsgListener so MsgCenterManager can push message events; the listener is added in
 * initViews and removed in onDestroy, and that pairing must be kept.
 */
public class ShopMainActivity extends TabHomeBaseActivity implements MsgCenterManager.MsgListener {

    private ImageView editImageView;
    private RelativeLayout servicerManageLayout;
    private RelativeLayout commentManageLayout;
    private RelativeLayout comboLayout;
    private RelativeLayout serviceItemLayout;
    private RelativeLayout cardLayout;
    private RelativeLayout favorableLayout;
    private RelativeLayout carObjectLayout;
    RelativeLayout saleLayout;
    private RelativeLayout customLayout;

    private CircleImageView merchantImage;
    private TextView titleText;
    ImageView ratingIcon;
    TextView ratingTitle;
    TextView balanceText;
    TextView serviceScoreText;
    TextView attitudeScoreText;
    TextView qualityScoreText;
    TextView popularityText;

    private GridView serviceGrid;
    private CommonListAdapter servicerAdapter;

    private TextView serviceTextOne;
    private TextView serviceTextTwo;
    private TextView serviceTextThree;
    private TextView serviceTextFour;
    /**
     * The three lists hold the header service slots by index, so index i in each list refers to
     * the same slot. There are five icons and layouts but only four texts, and the fill loops stop
     * at index 3.
     */
    private List serviceIcons;
    private List serviceTexts;
    private List serviceLayouts;

    /**
     * Parallel arrays of nine entries: serviceTagIds[i] is keyed to serviceIconIds[i] in iconIdMap
     * and to serviceNames[i] in nameMap, so adding or reordering a service type means editing all
     * three arrays at the same position.
     */
    private Integer[] serviceIconIds;
    private String[] serviceNames;
    private Map iconIdMap;
    private Map nameMap;
    private String[] serviceTagIds;

    private RelativeLayout accountLayout;
    ImageView commentHintImage;

    private ImageView resumeImage;
    PreferencesHelper guidePrefs;
    int guideState;
    boolean bubblesShown;
    GuidePopup bubbleDialog;
    private List serviceList;
    private LinearLayout servicerTextLayout;

    private RelativeLayout topLayout;
    private ImageView topMsgIcon;
    private TextView msgCountText;

    private TextView addressText;
    OverScrollViewCustom scrollView;

    private ArrayList services;

    LinearLayout infoBackLayout;// 基本信息的背景 布局

    private LinearLayout infoLayout;// 基本信息

    /**
     * Tag ids returned by the service-manage screen under the "addTagId" extra.
     */
    private ArrayList selectedTagIds;

    /**
     * Sid strings of the shop's current services; they are sent as the "serverTag" extra when the
     * service-manage screen opens, so that screen starts from this selection.
     */
    private ArrayList serviceTags;
    TextView chenjiaoText;
    TextView totalRevenueText;
    TextView todayRevenueText;
    ImageView authImage;
    private ImageView serviceIconOne;
    private ImageView serviceIconTwo;
    private ImageView serviceIconThree;
    private ImageView serviceIconFour;
    private ImageView serviceIconFive;
    private LinearLayout serviceLayoutOne;
    private LinearLayout serviceLayoutTwo;
    private LinearLayout serviceLayoutThree;
    private LinearLayout serviceLayoutFour;
    private LinearLayout serviceLayoutFive;

    BusinessInfo shopInfo;
    AsyncImageLoader imageLoader;
    public String shopAddress;
    public String shopName;
    public String shopPhone;
    int serviceCount = 0;
    int tagCount = 0;
    int pendingCount = 0;
    /**
     * Handed to scrollView in initViews as its bottom listener.
     */
    OverScrollViewCustom.BottomListener scrollListener = new ShopMainGuideListener(
            this);
    /**
     * Passed to the image loader whenever the merchant photo is requested in refreshShopInfo.
     */
    BitmapCallback imageCallback = new ShopBitmapLoadCallback(this);
    Handler refreshHandler = new ShopDataHandler(this);

    @Override
    public void initViews() {
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_shop_main);
        editImageView = (ImageView) findViewById(R.id.act_shop_main_imgview_bianji);
        infoBackLayout = (LinearLayout) findViewById(R.id.act_shop_main_info_back_ll);
        infoLayout = (LinearLayout) findViewById(R.id.act_shop_main_info_ll);
        servicerManageLayout = (RelativeLayout) findViewById(R.id.act_shop_main_rl_servicer_manage);
        servicerTextLayout = (LinearLayout) findViewById(R.id.act_shop_main_text_servicer_ll);
        commentManageLayout = (RelativeLayout) findViewById(R.id.act_shop_main_rl_comment_manage);
        merchantImage = (CircleImageView) findViewById(R.id.act_shop_main_comm_image);
        titleText = (TextView) findViewById(R.id.act_shop_main_tv_title_text);
        ratingIcon = (ImageView) findViewById(R.id.act_shop_main_img_madian);
        ratingTitle = (TextView) findViewById(R.id.act_shop_main_title_pj);
        serviceGrid = (GridView) findViewById(R.id.act_shop_main_gridview_service);
        authImage = (ImageView) findViewById(R.id.act_shop_main_imgview_ren);
        topLayout = (RelativeLayout) findViewById(R.id.relative_shop_top);
        topMsgIcon = (ImageView) topLayout
                .findViewById(R.id.iv_shop_topmsg);
        msgCountText = (TextView) topLayout
                .findViewById(R.id.tv_shop_tab_msgcount);
        // Registration happens once per activity instance; onDestroy removes it so the manager
        // stops calling into a destroyed screen.
        MsgCenterManager.getInstance().addListener(this);

        scrollView = (OverScrollViewCustom) findViewById(R.id.shop_main_scrollview);
        scrollView.setBottomListener(scrollListener);

        comboLayout = (RelativeLayout) findViewById(R.id.act_shop_main_imgview_server_combo);
        serviceItemLayout = (RelativeLayout) findViewById(R.id.act_shop_main_imgview_server_item);
        serviceIconOne = (ImageView) findViewById(R.id.shop_icon_one);
        serviceIconTwo = (ImageView) findViewById(R.id.shop_icon_two);
        serviceIconThree = (ImageView) findViewById(R.id.shop_icon_three);
        serviceIconFour = (ImageView) findViewById(R.id.shop_icon_four);
        serviceIconFive = (ImageView) findViewById(R.id.shop_icon_five);
        addressText = (TextView) findViewById(R.id.act_shop_main_tv_addr);
        chenjiaoText = (TextView) findViewById(R.id.act_shop_main_chenjiao_num);
        totalRevenueText = (TextView) findViewById(R.id.shop_total_yingye);
        todayRevenueText = (TextView) findViewById(R.id.shop_today_yingye);
        balanceText = (TextView) findViewById(R.id.shop_account_balance);
        serviceScoreText = (TextView) findViewById(R.id.tv_shopmain_servic);
        attitudeScoreText = (TextView) findViewById(R.id.tv_shopmain_attitude);
        qualityScoreText = (TextView) findViewById(R.id.tv_shopmain_quality);
        accountLayout = (RelativeLayout) findViewById(R.id.shop_accout_layout);
        iconIdMap = new HashMap();
        commentHintImage = (ImageView) findViewById(R.id.shopmain_pinglun_hint);
        serviceLayoutOne = (LinearLayout) findViewById(R.id.shop_layout_one);
        serviceLayoutTwo = (LinearLayout) findViewById(R.id.shop_layout_two);
        serviceLayoutThree = (LinearLayout) findViewById(R.id.shop_layout_three);
        serviceLayoutFour = (LinearLayout) findViewById(R.id.shop_layout_four);
        serviceLayoutFive = (LinearLayout) findViewById(R.id.shop_layout_five);
        serviceTextOne = (TextView) findViewById(R.id.shop_text_one);
        serviceTextTwo = (TextView) findViewById(R.id.shop_text_two);
        serviceTextThree = (TextView) findViewById(R.id.shop_text_three);
        serviceTextFour = (TextView) findViewById(R.id.shop_text_four);
        cardLayout = (RelativeLayout) findViewById(R.id.act_shop_main_imgview_card);
        favorableLayout = (RelativeLayout) findViewById(R.id.act_shop_main_rl_favorable);
        // Favorable and card entries start hidden; their click listeners are still attached in
        // initListeners but cannot fire while the views are GONE.
        favorableLayout.setVisibility(View.GONE);
        cardLayout.setVisibility(View.GONE);
        carObjectLayout = (RelativeLayout) findViewById(R.id.act_shop_main_car_object);
        saleLayout = (RelativeLayout) findViewById(R.id.act_shop_main_mysale);
        customLayout = (RelativeLayout) findViewById(R.id.act_shop_main_mycustom);
        // The four divider fields are declared after this method, further down the class.
        divider1 = findViewById(R.id.v_line);
        divider2 = findViewById(R.id.v_line1);
        divider3 = findViewById(R.id.v_line2);
        divider4 = findViewById(R.id.v_line3);
        resumeImage = (ImageView) findViewById(R.id.shop_top_jianli_iv);
        popularityText = (TextView) findViewById(R.id.act_shop_main_renqi_num);
        // A cid of "10" shows the service-item and sale entries with dividers 1 and 3. Any other
        // cid hides combo, service item, car object, sale and all four dividers. In the "10"
        // branch, combo and car object keep whatever visibility the layout gives them.
        if (BusinessApplication.getInstance().getUserInfo().getCid().equals("10")) {
            serviceItemLayout.setVisibility(View.VISIBLE);
            saleLayout.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.VISIBLE);
            divider4.setVisibility(View.GONE);
        } else {
            comboLayout.setVisibility(View.GONE);
            serviceItemLayout.setVisibility(View.GONE);
            carObjectLayout.setVisibility(View.GONE);
            saleLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
        }
    }

    private View divider1;

    private View divider2;

    private View divider3;

    private View divider4;

    @Override
    public void initData() {
        // Reset here; onResume sets it to true and onPause clears it again.
        bubblesShown = false;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The same BusinessInfo object the application holds; refreshShopInfo and the merchant
        // requests read from it.
        shopInfo = BusinessApplication.getInstance().getUserInfo();
        serviceIconIds = new Integer[]{R.drawable.new_qcmr_ico2,
                R.drawable.new_qcby_ico, R.drawable.new_qcdb_ico2,
                R.drawable.new_luntai_ico, R.drawable.new_dadian_ico,
                R.drawable.qcjy_ico2, R.drawable.new_peijia_ico,
                R.drawable.new_xueche_ico, R.drawable.jingping_ico};
        serviceNames = new String[]{getResources().getString(R.string.shop_jingying_type_meirong),
                getResources().getString(R.string.shop_jingying_type_baoyuang), getResources().getString(R.string.shop_jingying_type_daiban),
                getResources().getString(R.string.shop_jingying_type_luntai), getResources().getString(R.string.shop_jingying_type_dadian),
                getResources().getString(R.string.shop_jingying_type_tuoche), getResources().getString(R.string.shop_jingying_type_peijia),
                getResources().getString(R.string.shop_jingying_type_xueche), getResources().getString(R.string.shop_jingying_type_jingpin)};
        serviceTagIds = new String[]{"35", "36", "26", "22", "27", "37", "40",
                "38", "41"};
        iconIdMap = new HashMap();
        nameMap = new HashMap();
        // Pairs each tag id with the icon and name at the same position; for example, "35" maps to
        // new_qcmr_ico2 and the shop_jingying_type_meirong string.
        for (int i = 0; i < serviceTagIds.length; i++) {
            iconIdMap.put(serviceTagIds[i], serviceIconIds[i]);
            nameMap.put(serviceTagIds[i], serviceNames[i]);
        }
        selectedTagIds = new ArrayList();

        imageLoader = AsyncImageLoader.getInstance();

        serviceList = new ArrayList();
        serviceIcons = new ArrayList();
        serviceTexts = new ArrayList();
        serviceLayouts = new ArrayList();
        serviceTags = new ArrayList();
        services = new ArrayList();
        // The adapter keeps the serviceList reference. refreshShopInfo clears and refills that
        // same list instance, so serviceList must not be reassigned after this point.
        servicerAdapter = new ShopMealGridAdapter(this,
                ShopMainActivity.this, serviceList,
                R.layout.shop_servicer_gridview_item);
        serviceGrid.setAdapter(servicerAdapter);

        // The add order fixes the slot index that the fill loops in initData and onActivityResult
        // write to.
        serviceIcons.add(serviceIconOne);
        serviceIcons.add(serviceIconTwo);
        serviceIcons.add(serviceIconThree);
        serviceIcons.add(serviceIconFour);
        serviceIcons.add(serviceIconFive);

        serviceTexts.add(serviceTextOne);
        serviceTexts.add(serviceTextTwo);
        serviceTexts.add(serviceTextThree);
        serviceTexts.add(serviceTextFour);
        serviceLayouts.add(serviceLayoutOne);
        serviceLayouts.add(serviceLayoutTwo);
        serviceLayouts.add(serviceLayoutThree);
        serviceLayouts.add(serviceLayoutFour);
        serviceLayouts.add(serviceLayoutFive);
        // Replaces the empty list created above with the shop's own service list.
        services = shopInfo.getService();
        AppLog.debug("ShopMainActivity", "service:" + services.size());
        if (services != null && services.size() > 0) {
            for (int i = 0; i < services.size(); i++) {
                // Every service's sid is recorded, including those past the fourth, so the manage
                // screen receives the full set.
                serviceTags.add(((BusinessInfo.ServiceItem) services.get(i)).getSid());
                // Only the first four services get a header slot, matched by position. A sid with
                // no entry in iconIdMap leaves its slot untouched rather than shifting later
                // services forward; with sids "99" and "35", slot 0 stays as laid out and slot 1
                // shows the "35" icon and name.
                if (i < 4) {
                    Integer iconId = (Integer) iconIdMap.get(((BusinessInfo.ServiceItem) services
                            .get(i)).getSid());
                    String serviceName = (String) nameMap.get(((BusinessInfo.ServiceItem) services
                            .get(i)).getSid());
                    if (iconId != null) {
                        ((LinearLayout) serviceLayouts.get(i)).setVisibility(View.VISIBLE);
                        ((ImageView) serviceIcons.get(i))
                                .setImageResource(iconId);
                        ((TextView) serviceTexts.get(i)).setText(serviceName);
                        ((ImageView) serviceIcons.get(i))
                                .setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Runs last because it fills serviceList and notifies the adapter that was just created.
        refreshShopInfo();
    }

    @Override
    public void initListeners() {
        // One listener instance serves several layouts and picks the action by comparing the
        // clicked view's identity.
        ActionClickListener actionClickListener = new ActionClickListener();
        infoLayout.setOnClickListener(actionClickListener);
        servicerManageLayout.setOnClickListener(actionClickListener);
        commentManageLayout.setOnClickListener(actionClickListener);
        comboLayout.setOnClickListener(actionClickListener);
        serviceItemLayout.setOnClickListener(actionClickListener);
        cardLayout.setOnClickListener(actionClickListener);
        carObjectLayout.setOnClickListener(actionClickListener);
        saleLayout.setOnClickListener(actionClickListener);
        accountLayout.setOnClickListener(new ShopOpenAccountClickListener(this));
        favorableLayout.setOnClickListener(new ShopPromoteRecordClickListener(this));
        // A view keeps only its last OnClickListener, so this replaces the ActionClickListener set
        // on saleLayout above; ActionClickListener has no saleLayout branch.
        saleLayout.setOnClickListener(new ShopDistributionClickListener(this));
        customLayout.setOnClickListener(new ShopCustomClickListener(this));
        topMsgIcon.setOnClickListener(new ShopMsgCenterClickListener(this));
        scrollView.setOnTouchListener(new ShopMainTouchListener(this));
        resumeImage.setOnClickListener(new ShopMainJianLiClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume so the badge reflects messages read on other screens.
        refreshMsgCount();

        // The constant-first equals returns false on a null auth value. Values other than "0", "1"
        // or "2" leave the current image.
        if ("0".equals(BusinessApplication.getInstance().getUserInfo().getAuth())) {
            authImage.setImageResource(R.drawable.unautherized);

        } else if ("1".equals(BusinessApplication.getInstance().getUserInfo().getAuth())) {
            authImage.setImageResource(R.drawable.proceeding);

        } else if ("2".equals(BusinessApplication.getInstance().getUserInfo().getAuth())) {
            authImage.setImageResource(R.drawable.attestationed);

        }
        // These fields are set only by onActivityResult for request 700, which Android delivers
        // before onResume, so edits from the info screen appear as soon as this screen returns.
        if (shopAddress != null) {
            // The five-space prefix matches the one refreshShopInfo uses for the address.
            addressText.setText("     " + shopAddress);
        }
        if (shopName != null) {
            titleText.setText(shopName);
        }
        if (shopPhone != null) {
            // The "shopPho" string from the info screen is decoded through BitmapUtils with 128 by
            // 128 bounds and shown as the merchant image.
            Bitmap photo = BitmapUtils.decodeSampledBitmap(shopPhone, 128, 128);
            merchantImage.setImageBitmap(photo);
        }

        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowStr = sdf.format(now);
        // Because bubblesShown is set true just before the test, the guide branch depends only on
        // guideState.
        bubblesShown = true;
        guidePrefs = new PreferencesHelper(this, "guide_setting");
        // guideState is read from the "guide_good_manage" key of the "guide_setting" preferences.
        // Values below 1 queue the scroll-down runnable on the scroll view's message queue, so it
        // runs after the current UI work rather than inside onResume.
        guideState = guidePrefs.getInt("guide_good_manage");
        if (bubblesShown && guideState < 1) {
            scrollView.post(new ShopMainScrollDownRunnable(this));
        }

        // Requests merchant info by mid with the false flag on every resume; onMsgEvent sends the
        // same request with true and a different callback.
        MerchantRequest channelInfoTask = new MerchantRequest(new ShopMainResponseCallback(this));
        HashMap equals = new HashMap();
        equals.put("mid", shopInfo.getMid());
        channelInfoTask.setActivity(this);
        channelInfoTask.getMerchantInfo(equals, false);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so the guide state knows the screen is no longer in front, and any open guide
        // popup is dismissed as the screen goes to the background.
        bubblesShown = false;
        if (bubbleDialog != null) {

            bubbleDialog.dismiss();
        }
        AppLog.debug("ShopMainActivity", "flagBubbles:" + bubblesShown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in initViews.
        MsgCenterManager.getInstance().removeListener(this);
        // Drops only this activity's reference; the loader singleton itself is left as is.
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    final void logService(String msg) {
        AppLog.info("ShopMainActivity", msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave all state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 300) {
                // For request 300, data must be non-null here because the extra is read from it
                // directly.
                selectedTagIds = data.getStringArrayListExtra("addTagId");
                AppLog.debug("ShopMainActivity",
                        selectedTagIds.size() + ":getNameList："
                                + selectedTagIds.toString());
                // "isChage" is read from this activity's own launch intent, not the result. When
                // it is present, every slot is hidden.
                if (getIntent().getStringExtra("isChage") != null) {
                    for (int i = 0; i < serviceIcons.size(); i++) {
                        ((ImageView) serviceIcons.get(i))
                                .setVisibility(View.GONE);
                        ((LinearLayout) serviceLayouts.get(i))
                                .setVisibility(View.GONE);
                    }
                } else if (selectedTagIds != null
                        && selectedTagIds.size() > 0) {
                    // With five icons, i runs 4, 3, 2, 1, 0, so this hides all five slots before
                    // the refill below.
                    for (int i = 4; i > 4 - serviceIcons.size(); i--) {
                        AppLog.debug("ShopMainActivity", ">>>>>");
                        ((ImageView) serviceIcons.get(i))
                                .setVisibility(View.GONE);
                        ((LinearLayout) serviceLayouts.get(i))
                                .setVisibility(View.GONE);
                    }
                }
                // Refills up to four slots from the returned ids, in order. Ids without an icon
                // are skipped and their slot stays hidden; for example, ["36","22"] shows the
                // baoyang entry in slot 0 and the luntai entry in slot 1.
                if (selectedTagIds != null && selectedTagIds.size() > 0) {
                    for (int i = 0; i < serviceTags.size(); i++) {
                        serviceTags.remove(i);
                    }
                    for (int i = 0; i < selectedTagIds.size() && i < 4; i++) {
                        Integer iconId = (Integer) iconIdMap.get(selectedTagIds
                                .get(i));
                        String serviceName = (String) nameMap.get(selectedTagIds
                                .get(i));
                        if (iconId != null) {
                            ((ImageView) serviceIcons.get(i))
                                    .setImageResource(iconId);
                            ((TextView) serviceTexts.get(i))
                                    .setText(serviceName);
                            ((ImageView) serviceIcons.get(i))
                                    .setVisibility(View.VISIBLE);
                            ((LinearLayout) serviceLayouts.get(i))
                                    .setVisibility(View.VISIBLE);
                        }
                    }
                    // serviceTags now refers to the returned list, so the next launch of the
                    // manage screen passes this selection back.
                    serviceTags = selectedTagIds;
                }
            } else if (requestCode == 700) {
                // Stored only here and applied to the views in onResume.
                shopAddress = data.getStringExtra("shopAddress");
                shopName = data.getStringExtra("shopName");
                shopPhone = data.getStringExtra("shopPho");

            }
            // A separate if, not an else-if of the 300/700 chain; the update for 800 is posted
            // through runOnUiThread.
            if (requestCode == 800) {
                runOnUiThread(new ShopMainYueUpdateRunnable(this, data));
            }
        }
    }

    @Override
    public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
        // Every event, of any type, triggers a refresh. runOnUiThread runs the refresh at once on
        // the UI thread and otherwise posts it, so the listener may be called from any thread.
        runOnUiThread(new ShopMainRefreshRunnable(this));

        if (msg instanceof MsgSystemBean) {
            MsgSystemBean bean = (MsgSystemBean) msg;
            AppLog.debug("ShopMainActivity", "bean" + bean.getSystemType());
            // System types 227 and 228 post the attested and unattested runnables respectively.
            if (bean.getSystemType() == 227) {
                runOnUiThread(new ShopMainAttestedRunnable(this));
            }
            if (bean.getSystemType() == 228) {
                runOnUiThread(new ShopMainUnattestedRunnable(this));
            }
            // Reload the merchant info for these system message types
            if (bean.getSystemType() == 230
                    || bean.getSystemType() == 213
                    || bean.getSystemType() == 401
                    || bean.getSystemType() == 221) {
                MerchantRequest channelInfoTask = new MerchantRequest(
                        new ShopInfoReceiver(this));
                HashMap equals = new HashMap();
                equals.put("mid", shopInfo.getMid());
                channelInfoTask.setActivity(this);
                channelInfoTask.getMerchantInfo(equals, true);
            }
            // Type 213 also reloads info above; this additionally posts ShopShowViewRunnable.
            if (bean.getSystemType() == 213) {
                runOnUiThread(new ShopShowViewRunnable(this));

            }

        }
    }

    /**
     * Parses the response body as JSON and wraps its "data" object. Only an OK code posts the
     * stats update to the UI thread, and other codes are ignored. Parsing runs before the code
     * check, so malformed data under any code only prints the stack trace.
     */
    public void handleResponse(ResponseListener.Response resp) {
        try {
            JSONObject json = new JSONObject(resp.getData());
            SafeJsonReader reader = new SafeJsonReader(json);

            String info = resp.getInfo();
            SafeJsonReader dataReader = new SafeJsonReader(
                    reader.getJsonObject("data"));
            switch (resp.getCode()) {
                case OK:
                    runOnUiThread(new ShopStatsUpdateRunnable(this, dataReader));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the manager's unread count string. A positive count shows the badge with the raw
     * string, for example "3", and zero or less hides it; the string must hold an integer for
     * parseInt to succeed.
     */
    final void refreshMsgCount() {
        String unreadCount = MsgCenterManager.getInstance().getTotalUnreadCount();
        int countInt = Integer.parseInt(unreadCount);
        AppLog.info("MsgCount", "msgcount=" + countInt);
        AppLog.info("MsgCount", "msgcount>0=" + (countInt > 0));
        if (countInt > 0) {
            msgCountText.setVisibility(View.VISIBLE);
            msgCountText.setText(unreadCount);
        } else {
            msgCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Copies shopInfo into the header, services grid and stats. Each text field is written only
     * when its source is present, so missing values keep whatever the view already shows.
     */
    public void refreshShopInfo() {
        if (shopInfo.getAddress() != null
                && !shopInfo.getAddress().equals("")) {
            ((TextView) findViewById(R.id.act_shop_main_tv_addr))
                    .setText("     " + shopInfo.getAddress());
        }
        // Clears the adapter's backing list before refilling it, so repeated calls do not
        // duplicate entries.
        serviceList.clear();
        // getService() must be non-null here. Both branches show the services container and hide
        // servicerTextLayout, so an empty list shows an empty grid.
        if (shopInfo.getService().size() > 0) {
            servicerTextLayout.setVisibility(View.GONE);
            findViewById(R.id.act_shop_main_services_ll).setVisibility(
                    View.VISIBLE);
            Iterator iterator = shopInfo.getService().iterator();
            while (iterator.hasNext()) {
                BusinessInfo.ServiceItem item = (BusinessInfo.ServiceItem) iterator
                        .next();
                logService("service:" + item);

                // Each service becomes a ShopServicer built from its sid, icon and name, with an
                // empty string and View.GONE as the other arguments.
                ShopServicer shopServicer = new ShopServicer(item.getSid(),
                        item.getIcon(), "", item.getName(), View.GONE);
                serviceList.add(shopServicer);
            }
        } else {
            findViewById(R.id.act_shop_main_services_ll).setVisibility(
                    View.VISIBLE);
            servicerTextLayout.setVisibility(View.GONE);
        }
        // Needed so the grid redraws from the refilled list.
        servicerAdapter.notifyDataSetChanged();

        logService("info.getMerchantphoto:" + shopInfo.getMerchantPhoto());
        if (shopInfo.getMerchantPhoto() != null
                && !shopInfo.getMerchantPhoto().equals("")) {
            // Photo values starting with "http" are loaded as given. Any other value is treated as
            // a path and prefixed with a fixed host, and imageCallback receives the load result.
            if (shopInfo.getMerchantPhoto().startsWith("http")) {
                imageLoader.displayWithListener(shopInfo.getMerchantPhoto(),
                        merchantImage, imageCallback);
            } else {
                imageLoader.displayWithListener("http://www.merchant.example"
                                + shopInfo.getMerchantPhoto(), merchantImage,
                        imageCallback);
            }
        }
        if (shopInfo.getBusinessName() != null
                && !shopInfo.getBusinessName().equals("")) {
            titleText.setText(shopInfo.getBusinessName());
        }
        logService("info.getMerchantrank():" + shopInfo.getMerchantRank());
        // Ranks "0", "4" and "5" select the sh, md and mz icons; any other rank keeps the current
        // drawable. Rank must be non-null because equals is called on it.
        if (shopInfo.getMerchantRank().equals("0")) {
            ratingIcon.setImageDrawable(getResources()
                    .getDrawable(R.drawable.sh_ico));
        } else if (shopInfo.getMerchantRank().equals("4")) {
            ratingIcon.setImageDrawable(getResources()
                    .getDrawable(R.drawable.md_ico));
        } else if (shopInfo.getMerchantRank().equals("5")) {
            ratingIcon.setImageDrawable(getResources()
                    .getDrawable(R.drawable.mz_ico));
        }
        if (shopInfo.getFavorable() != null) {
            // Shows only the first three characters of the favorable string.
            ratingTitle.setText(shopInfo.getFavorable().substring(0, 3));
        }
        if (shopInfo.getOrdernum() != null) {
            // Order count and popularity go through NumberFormatter, while the money fields use
            // formatMoney below.
            NumberFormatter numberFormatter = new NumberFormatter(this);
            chenjiaoText.setText(numberFormatter.format(shopInfo.getOrdernum()));
        }
        if (shopInfo.getTotalGoodsTurnover() != null) {
            totalRevenueText
                    .setText(formatMoney(shopInfo.getTotalGoodsTurnover()));
        }
        if (shopInfo.getTodayGoodsTurnover() != null) {
            todayRevenueText
                    .setText(formatMoney(shopInfo.getTodayGoodsTurnover()));
        }
        if (shopInfo.getBalance() != null) {
            balanceText.setText(formatMoney(shopInfo.getAccount()));
        }
        // Each score is its label string from resources followed by the raw point value.
        if (shopInfo.getServicePoint() != null) {
            serviceScoreText.setText(getResources().getString(R.string.shop_main_fuwu) + shopInfo.getServicePoint());
        }

        if (shopInfo.getTaiduPoint() != null) {
            attitudeScoreText.setText(getResources().getString(R.string.shop_main_taidu) + shopInfo.getTaiduPoint());
        }

        if (shopInfo.getChengxinPoint() != null) {
            qualityScoreText.setText(getResources().getString(R.string.shop_main_zhiliang) + shopInfo.getChengxinPoint());
        }

        if (shopInfo.getShopNotice() != null) {
            NumberFormatter numberFormatter = new NumberFormatter(this);
            popularityText
                    .setText(numberFormatter.format(shopInfo.getShopNotice()));
        }
    }

    /**
     * money must parse as a double, since Double.valueOf throws NumberFormatException otherwise.
     * The value is shown with two decimals, either scaled into the wan-yuan resource format or
     * prefixed with a yuan sign.
     */
    public String formatMoney(String money) {

        Double dMoney = Double.valueOf(money);
        String moneyShow;

        // Values of 100000 or more are divided by 10000: "123456" becomes 12.3456, which is
        // formatted as "12.35" in the shop_main_wan_yuan string. Smaller values stay unscaled, so
        // "99999.5" becomes "￥99999.50".
        if (dMoney >= 100000) {
            dMoney = dMoney / 10000;
            String strMoney = new DecimalFormat("0.00").format(dMoney);

            moneyShow = String
                    .format(getResources().getString(R.string.shop_main_wan_yuan), strMoney);
        } else {
            String strMoney = new DecimalFormat("0.00").format(dMoney);
            moneyShow = "￥" + strMoney;
        }
        return moneyShow;
    }

    /**
     * Dispatches by view identity among the info, servicer, comment, combo, service-item, card and
     * car-object layouts; a view that matches no branch does nothing.
     */
    private class ActionClickListener implements View.OnClickListener {
        private ActionClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (view == ShopMainActivity.this.infoLayout) {
                // The layout is disabled and re-enabled within the same call;
                // startActivityForResult returns without waiting, so the layout is enabled again
                // before the new screen shows.
                ShopMainActivity.this.infoLayout.setEnabled(false);
                ShopMainActivity.this.logService("shopMainEditImgView is clicked");
                Intent intent = new Intent();
                intent.setClass(ShopMainActivity.this, ShopInfoActivity.class);
                // Request 700 routes the info screen's result to the branch that stores
                // shopAddress, shopName and shopPhone.
                startActivityForResult(intent, 700);
                ShopMainActivity.this.infoLayout.setEnabled(true);
            } else if (view == ShopMainActivity.this.servicerManageLayout) {
                ShopMainActivity.this.servicerManageLayout.setEnabled(false);
                ShopMainActivity.this.logService("shopMainServicerManageImgView is clicked");
                Intent intent = new Intent();
                intent.putStringArrayListExtra("serverTag", serviceTags);
                intent.setClass(ShopMainActivity.this,
                        ShopServicerNewManageActivity.class);
                // Request 300 brings the chosen tags back to the slot refill in onActivityResult.
                startActivityForResult(intent, 300);
                ShopMainActivity.this.servicerManageLayout.setEnabled(true);
            } else if (view == ShopMainActivity.this.commentManageLayout) {
                ShopMainActivity.this.commentManageLayout.setEnabled(false);
                ShopMainActivity.this.logService("shopMainCommentManageImgView is clicked");
                Intent intent = new Intent();
                intent.setClass(ShopMainActivity.this, ShopCommentManageActivity.class);
                startActivity(intent);
                // Opening comment management hides the comment hint image.
                if (ShopMainActivity.this.commentHintImage.getVisibility() == View.VISIBLE)
                    ShopMainActivity.this.commentHintImage
                            .setVisibility(View.GONE);
                ShopMainActivity.this.commentManageLayout.setEnabled(true);
            } else if (view == ShopMainActivity.this.comboLayout) {
                // Combo and service-item open the same activity; they differ in the title string
                // and in "serverTag", which is 1 for combo and 0 for service item.
                Intent intent = new Intent(ShopMainActivity.this, ShopMainServiceItemActivity.class);
                intent.putExtra("service", getResources().getString(R.string.shop_main_mananger_taocan));
                intent.putExtra("serverTag", 1);
                startActivity(intent);
            } else if (view == ShopMainActivity.this.serviceItemLayout) {
                Intent intent = new Intent(ShopMainActivity.this, ShopMainServiceItemActivity.class);
                intent.putExtra("service", getResources().getString(R.string.shop_main_mananger_service));
                intent.putExtra("serverTag", 0);
                startActivity(intent);

            } else if (view == ShopMainActivity.this.cardLayout) {
                Intent intent = new Intent(ShopMainActivity.this, ShopMainCardActivity.class);
                startActivity(intent);
            } else if (view == ShopMainActivity.this.carObjectLayout) {
                Intent intent = new Intent(ShopMainActivity.this,
                        ShopMainCarObjectActivity.class);
                startActivity(intent);
            }
        }
    }
}
