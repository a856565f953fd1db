/*
 * Shows the details of one demand and the map around it. initViews reads the demand id, service
 * name and chat flag from the launching intent, binds every view, builds the title and starts an
 * asynchronous detail request that is handed a DemandInfoCallback for this activity.
 * showDemandInfo later turns the loaded demandInfo into text, voice playback and a button set
 * chosen by the push status, and onResume adjusts that set again. Clicks are handled by small
 * listener classes that each receive this activity, and map moves, zooms and markers all go
 * through MapHelper.
 */
package com.qualarel.didi.business.order;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.MapHelper;
import com.qualarel.didi.business.util.VoiceFileCache;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.RecordPlayBackView;

public class Order_DiDiDemandInfo extends BaseActivity {

    private AsyncImageLoader imageLoader;

    private TextView userNameText;
    private CircleImageView userIcon;

    private TextView sendTimeText;
    private TextView addressText;
    private TextView serviceTypeText;
    private TextView carTypeText;

    private TextView remarkText;

    private Button contactButton;
    private Button ignoreButton;
    private Button deleteButton;

    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private ImageView locateButton;

    /********************
     * 百度地图相关
     *****************************/
    private com.baidu.mapapi.map.MapView mapView;
    /**
     * Stays null until showLocationMarker assigns it from the map view.
     */
    protected BaiduMap baiduMap = null;

    RecordPlayBackView videoView;

    OrderDataLoader demandLoader;
    Handler handler;

    DemandBean demandInfo;

    private LinearLayout carTypeLayout;

    /**
     * Three animation frames for the voice player, built on the first loadSoundDrawables call and
     * reused after that.
     */
    private Drawable[] soundDrawables = null;

    /**
     * Read from the "forchat" extra, false when the extra is absent.
     */
    boolean forChat = false;
    /**
     * May be null when the "service_name" extra is missing, so the title falls back to an empty
     * string.
     */
    private String serviceName = "";// 服务类别，外面传入

    private String demandId;// 订单id

    @Override
    public void initViews() {
        setContentView(R.layout.order_dididemandinfo);
        this.imageLoader = AsyncImageLoader.getInstance();

        demandId = getIntent().getStringExtra("did");
        serviceName = getIntent().getStringExtra("service_name");
        forChat = getIntent().getBooleanExtra("forchat", false);
        demandLoader = new OrderDataLoader();

        // Must run before loadDemand and initListeners, because both dereference the view fields
        // it assigns.
        findViews();

        // 设置标题
        TitleBarUtil.buildTitle(this, serviceName != null ? serviceName : "",
                new BackClickListener(this));
        // 加载订单信息
        loadDemand();

        handler = new LocationHandler(this);
        // 地图设置
        MapHelper.zoomMapTo(16f, mapView.getMap());
        // The constant is the receiver of equals, so a null serviceName simply keeps the car type
        // row visible.
        if ("学车".equals(serviceName)) {
            carTypeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Does nothing while demandInfo is null. Fields are joined with an empty string, so a null
     * value is shown as the text "null" rather than throwing.
     */
    final void showDemandInfo() {
        if (demandInfo != null) {
            // The three parts are joined with no separator, so a brand "A", model "B" and detail
            // "C" display as "ABC".
            carTypeText.setText(demandInfo.getBrand() + demandInfo.getModel()
                    + demandInfo.getDelDetail());
            sendTimeText.setText("" + demandInfo.getReleaseTime());
            addressText.setText("" + demandInfo.getLocation());

            // The remark row is only made visible for a non-empty remark; otherwise it keeps its
            // layout visibility.
            if (demandInfo.getRemark() != null
                    && !demandInfo.getRemark().equals("")) {
                remarkText.setText("" + demandInfo.getRemark());
                remarkText.setVisibility(View.VISIBLE);
            }

            if (demandInfo.getPhoto() != null
                    && !demandInfo.getPhoto().equals("")) {
                imageLoader.display(demandInfo.getPhoto(), userIcon);
            }

            userNameText.setText("" + demandInfo.getNickname());
            serviceTypeText.setText("" + demandInfo.getServiceName());
            videoView.setColor(getResources().getColor(R.color.common_title_str));

            // The voice is cached and its path set only when a voice URL exists; the frames are
            // loaded and passed to the player below in every case, so the player has them even
            // when it stays hidden.
            if (demandInfo.getVoice() != null
                    && !demandInfo.getVoice().equals("")) {
                videoView.setVisibility(View.VISIBLE);
                VoiceFileCache.cacheVoice(this, demandInfo.getVoice());
                videoView.setVoicePath(demandInfo.getVoice());
                loadSoundDrawables();
                videoView.setSoundDrawables(soundDrawables);
            }

            loadSoundDrawables();
            videoView.setSoundDrawables(soundDrawables);

            // Shows the ignore button only for status "1"; the chain below makes the same choice
            // for "1" and leaves it alone otherwise.
            if (demandInfo.getPushStatus().equals("1")) {
                ignoreButton.setVisibility(View.VISIBLE);
            } else {
                ignoreButton.setVisibility(View.GONE);
            }

            // Status "1" gives a blue "响应TA" button plus ignore, "5" reveals only the delete
            // button and leaves the contact button as it was, and every other status gets a gray
            // "联系TA" button.
            if ("1".equals(demandInfo.getPushStatus())) {// 待响应
                contactButton.setText("响应TA");
                contactButton.setVisibility(View.VISIBLE);
                contactButton
                        .setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
                contactButton.setTextColor(getResources().getColor(
                        R.color.white));
                ignoreButton.setVisibility(View.VISIBLE);
            } else if ("5".equals(demandInfo.getPushStatus())) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                contactButton.setText("联系TA");
                contactButton
                        .setBackgroundResource(R.drawable.selector_common_btn_bg_gray);
                contactButton.setTextColor(getResources().getColor(
                        R.color.graybtn_text_color));
                contactButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        // Restyles the demand to the gray "联系TA" state and hides ignore once its status is "2";
        // before the first load finishes demandInfo is still null and nothing changes.
        if (demandInfo != null) {
            if ("2".equals(demandInfo.getPushStatus())) {
                contactButton.setText("联系TA");
                contactButton
                        .setBackgroundResource(R.drawable.selector_common_btn_bg_gray);
                contactButton.setTextColor(getResources().getColor(
                        R.color.graybtn_text_color));
                ignoreButton.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

    @Override
    public void initListeners() {
        // Each listener is given this activity so it can call back into its package-visible
        // methods.
        zoomInButton.setOnClickListener(new DemandInfoZoomInClickListener(this));
        zoomOutButton.setOnClickListener(new DemandInfoZoomOutClickListener(this));

        contactButton.setOnClickListener(new AcceptDemandClickListener(this));
        ignoreButton.setOnClickListener(new SubmitDemandClickListener(this));
        deleteButton.setOnClickListener(new DeleteDemandClickListener(this));
        videoView.setOnClickListener(new ToggleVoiceClickListener(this));

        locateButton.setOnClickListener(new NavigateClickListener(this));
    }

    /**
     * 移动地图至坐标
     */
    void moveMapTo(double lat, double log) {
        // Skips the animation when the map view was not found in the layout.
        if (mapView != null) {
            MapHelper.animateToCoords(lat, log, mapView.getMap());
        }
    }

    private void findViews() {

        userIcon = (CircleImageView) findViewById(R.id.civ_usericon);
        userNameText = (TextView) findViewById(R.id.tv_username);
        sendTimeText = (TextView) findViewById(R.id.tv_sendtime);
        videoView = (RecordPlayBackView) findViewById(R.id.video);
        addressText = (TextView) findViewById(R.id.tv_addr);
        carTypeText = (TextView) findViewById(R.id.tv_car_type);

        serviceTypeText = (TextView) findViewById(R.id.tv_server_type);
        mapView = (MapView) findViewById(R.id.order_didi_aroundmapfragment_mapview);
        zoomInButton = (ImageView) findViewById(R.id.order_didi_particulars_btMapZoomIn);
        zoomOutButton = (ImageView) findViewById(R.id.order_didi_particulars_btMapZoomOut);
        locateButton = (ImageView) findViewById(R.id.bd_image_loc);

        remarkText = (TextView) findViewById(R.id.tv_remark);

        contactButton = (Button) findViewById(R.id.bt_conne_ta);
        ignoreButton = (Button) findViewById(R.id.bt_ignore);
        deleteButton = (Button) findViewById(R.id.bt_del);

        carTypeLayout = (LinearLayout) findViewById(R.id.ll_cartype);
    }

    /**
     * Tags the request with the title view id, then asks for the detail with the signed-in user's
     * mid and the demand id from the intent.
     */
    final void loadDemand() {
        demandLoader.setViewId(R.id.ct_didi_particulars_title);
        demandLoader
                .loadDemandDetail(
                        this,
                        BusinessApplication.getInstance().getUserInfo()
                                .getMid(), demandId,
                        new DemandInfoCallback(this));
    }

    /**
     * Skips the zoom when the map view was not found in the layout.
     */
    protected void zoomOutMap() {
        if (mapView != null) {
            MapHelper.zoomOut(mapView);
        }
    }

    protected void zoomInMap() {
        if (mapView != null) {
            MapHelper.zoomIn(mapView);
        }
    }

    /**
     * 显示地图上的自身位置
     */
    final void showLocationMarker(double lat, double log) {
        // Caches the map, turns on its my-location layer and hides existing overlays before adding
        // the current-position marker. The marker is passed to the click listener so clicks can be
        // matched to it.
        Logger.debug("Order_DiDiDemandInfo", "lat=" + lat + ";lon=" + log);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        MapHelper.hideOverlays(mapView, true, true);
        Marker m = MapHelper.addMarker(lat, log, R.drawable.current_point,
                baiduMap, 1, true);
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this, m));

    }

    /**
     * Builds the array only on the first call; later calls return at once, which is why
     * showDemandInfo can call it twice.
     */
    private void loadSoundDrawables() {
        if (soundDrawables == null) {
            soundDrawables = new Drawable[3];
            soundDrawables[0] = getResources().getDrawable(R.drawable.new_sound);
            soundDrawables[1] = getResources().getDrawable(
                    R.drawable.new_sound1);
            soundDrawables[2] = getResources().getDrawable(
                    R.drawable.new_sound2);
        }
    }

}
