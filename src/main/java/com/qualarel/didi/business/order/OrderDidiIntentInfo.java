/*
 * Shows the detail screen for one demand and the actions allowed on it. initViews binds every
 * widget and hides the action views. initData reads the member id and the "did" extra, registers
 * the chat listener and sends the detail request. handleConnectResponse copies a successful reply
 * into orderBean and messages the handler created in initData; getStatusText then picks which
 * buttons and layouts show for a status and returns its label, and initMap centres the map on
 * coordinates held in the bean. onDestroy undoes the listener registration made in initData.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.MapHelper;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.RecordPlayBackView;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderDidiIntentInfo extends BaseActivity{

    TextView sendTypeText;
    TextView serviceNameText;
    TextView intentStatusText;
    TextView numText;
    TextView orderTimeText;
    TextView userNameText;
    TextView orderNewsText;
    TextView commentTimeText;
    TextView userCommentText;
    TextView userCommentTimeText;
    TextView confirmTimeText;
    TextView completeTimeText;
    /**
     * Four voice animation frames; null until loadVoiceDrawables first runs.
     */
    Drawable[] voiceDrawables;


    private LinearLayout incompleteLayout;
    private LinearLayout completeLayout;
    private LinearLayout confirmTimeLayout;
    private LinearLayout completeTimeLayout;
    RecordPlayBackView soundPlayView;
    private MapView mapView;
    /** 百度地图 */
    protected BaiduMap baiduMap = null;


    private Button robButton;
    private Button ignoreButton;
    private Button connectButton;
    private Button  alreadyRobButton;
    private Button confirmButton;
    private Button requestButton;
    private Button waitConfirmButton;
    private Button replyButton;

    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    CircleImageView userIcon;
    CircleImageView clientIcon;
    TextView clientName;
    TextView clientComment;
    RatingBar honestyRating;
    RatingBar qualityRating;
    RatingBar attitudeRating;
    /**
     * Demand details, replaced by an empty bean in initData and filled field by field in
     * handleConnectResponse when the server answers OK.
     */
    OrderDidiIntentBean orderBean;
    private TextView titleText;
    private WorkRequestClient httpTask;
    private Handler handler;
    /**
     * Demand id from the "did" intent extra, sent as the "did" request parameter.
     */
    String didId;
    /**
     * Logged-in member id, sent as "mid" and copied into the bean on a successful reply.
     */
    String memberId;
    AsyncImageLoader imageLoader;
    OrderApi presenter = new OrderManager();
    /** Chat event listener */
    DemandManager.DemandListener chatListener = new OrderChatListener(this);


    /**
     * Every findViewById below has to run before the closing hideAllViews call, because
     * hideAllViews dereferences these button and layout fields; the screen therefore starts with
     * all actions hidden until a status is applied.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.order_didi_particulars);
        titleText = new TextView(this);
        titleText.setText("订单详情");
        // The title bar's back action is handled by BackPressClickListener, which gets this
        // activity.
        TitleBarUtil.buildTitle(this, "订单详情", new BackPressClickListener(this));
        //top text view
        sendTypeText = (TextView) findViewById(R.id.tv_didi_particulars_sendtype);
        serviceNameText = (TextView) findViewById(R.id.tv_didi_particulars_servicename);
        intentStatusText = (TextView) findViewById(R.id.tv_didi_particulars_intentstatus);
        numText = (TextView) findViewById(R.id.tv_didi_particulars_num);
        orderTimeText = (TextView) findViewById(R.id.tv_didi_particulars_time);
        userNameText = (TextView) findViewById(R.id.tv_didi_particulars_user_name);
        orderNewsText = (TextView) findViewById(R.id.tv_didi_particulars_order_news);

        userIcon = (CircleImageView) findViewById(R.id.cv_didi_particulars_user_icon);
        //bottom button
        robButton = (Button) findViewById(R.id.btn_didi_particulars_robing_order);
        ignoreButton = (Button) findViewById(R.id.btn_didi_particulars_ignore);
        connectButton = (Button) findViewById(R.id.btn_didi_particulars_connect);
        alreadyRobButton = (Button) findViewById(R.id.btn_didi_particulars_alreadyrob);
        confirmButton = (Button) findViewById(R.id.btn_didi_particulars_confirm);
        requestButton = (Button) findViewById(R.id.btn_didi_particulars_request);
        waitConfirmButton = (Button) findViewById(R.id.btn_didi_particulars_waitconfirm);
        //evaluation text view
        clientIcon = (CircleImageView) findViewById(R.id.cv_didi_particulars_client_icon);
        clientName = (TextView) findViewById(R.id.tv_didi_particulars_client_name);
        clientComment = (TextView) findViewById(R.id.tv_didi_particulars_client_comment);
        commentTimeText = (TextView) findViewById(R.id.tv_didi_particulars_ccoment_time);
        honestyRating = (RatingBar) findViewById(R.id.rb_didi_particulars_honesty_rating);
        qualityRating = (RatingBar) findViewById(R.id.rb_didi_particulars_quality_rating);
        attitudeRating = (RatingBar) findViewById(R.id.rb_didi_particulars_attitude_rating);
        replyButton = (Button) findViewById(R.id.btn_didi_particulars_reply);
        userCommentText = (TextView) findViewById(R.id.tv_didi_particulars_user_comment);
        userCommentTimeText = (TextView) findViewById(R.id.tv_didi_particulars_bcoment_time);
        //field linear layout
        incompleteLayout = (LinearLayout) findViewById(R.id.ll_didi_particulars_incomplete);
        completeLayout = (LinearLayout) findViewById(R.id.ll_didi_particulars_complete);
        confirmTimeLayout = (LinearLayout) findViewById(R.id.ll_didi_particulars_confirmtime);

        completeTimeLayout = (LinearLayout) findViewById(R.id.ll_didi_particulars_completetime);
        confirmTimeText = (TextView) findViewById(R.id.tv_didi_particulars_confirmtime);
        completeTimeText = (TextView) findViewById(R.id.tv_didi_particulars_completetime);

        soundPlayView = (RecordPlayBackView) findViewById(R.id.rpb_order_didi_sound);
        mapView = (MapView) findViewById(R.id.order_didi_aroundmapfragment_mapview);
        //map controller
        zoomInButton = (ImageView) findViewById(R.id.order_didi_particulars_btMapZoomIn);
        zoomOutButton = (ImageView) findViewById(R.id.order_didi_particulars_btMapZoomOut);
        //hide all the views
        hideAllViews();
    }

    /**
     * Order matters here: the handler and a fresh bean must exist before requestOrderDetail, since
     * a successful reply writes into orderBean and messages the handler. The chat listener added
     * here is removed again in onDestroy.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        memberId = BusinessApplication.getInstance().getUserInfo().getMemberId();
        didId = intent.getStringExtra("did");
        handler = new OrderDetailUpdateHandler(this);
        DemandManager.getInstance().addListener(chatListener);
        orderBean = new OrderDidiIntentBean();
        requestOrderDetail();
    }

    /**
     * Only the first call loads the frames; later calls keep the existing array, so it can be
     * called before every use of voiceDrawables.
     */
    final void loadVoiceDrawables() {
        if (voiceDrawables == null) {
            voiceDrawables = new Drawable[4];
            voiceDrawables[0] = getResources().getDrawable(R.drawable.requirement_voice_1);
            voiceDrawables[1] = getResources().getDrawable(R.drawable.requirement_voice_2);
            voiceDrawables[2] = getResources().getDrawable(R.drawable.requirement_voice_3);
            voiceDrawables[3] = getResources().getDrawable(R.drawable.requirement_voice_4);
        }
    }
    /**
     * Hide all views.
     */
    final void hideAllViews() {
        // Exactly these eleven views are reset to GONE; the time layouts and the comment text
        // views keep whatever visibility a previous status gave them.
        robButton.setVisibility(View.GONE);
        ignoreButton.setVisibility(View.GONE);
        connectButton.setVisibility(View.GONE);
        alreadyRobButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        requestButton.setVisibility(View.GONE);
        waitConfirmButton.setVisibility(View.GONE);
        incompleteLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.GONE);
        replyButton.setVisibility(View.GONE);
        soundPlayView.setVisibility(View.GONE);

    }

    /**
     * Rebuilds visibility for the given status and returns its label. It first hides the action
     * views and shows the voice view when the bean's order status string is neither null nor
     * empty. For example STATUS_CONFIRM shows the incomplete layout with the connect and confirm
     * buttons and returns "待确认", while STATUS_DEALCLOSE and STATUS_ALREADYIGNORE show no buttons
     * or layouts at all.
     */
    String getStatusText(OrderStatus status) {
        hideAllViews();
        if (!(null == orderBean.getOrderStatus() || "".equals(orderBean.getOrderStatus()))) {
            soundPlayView.setVisibility(View.VISIBLE);
        }
        String text;
        switch (status) {
            // STATUS_READ and STATUS_ROB share the same layout and label.
            case STATUS_READ:
            case STATUS_ROB:
                //不相等的情况
                if (!(orderBean.getServiceArea().equals("23")||orderBean.getServiceArea().equals("24"))) {
                    incompleteLayout.setVisibility(View.VISIBLE);
                    robButton.setVisibility(View.VISIBLE);
                    ignoreButton.setVisibility(View.VISIBLE);
                } else {
                    connectButton.setVisibility(View.VISIBLE);
                    ignoreButton.setVisibility(View.VISIBLE);
                    incompleteLayout.setVisibility(View.VISIBLE);
                }
                text = "未处理";
                break;
            case STATUS_ALREADYROB:
                incompleteLayout.setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.VISIBLE);
                alreadyRobButton.setVisibility(View.VISIBLE);
                text = "未处理";
                break;
            case STATUS_CONFIRM:
                incompleteLayout.setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                text = "待确认";
                break;
            case STATUS_REQUEST:
                incompleteLayout.setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.VISIBLE);
                requestButton.setVisibility(View.VISIBLE);
                text = "进行中";
                break;
            case STATUS_COMMENT:
                incompleteLayout.setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.VISIBLE);
                text = "待评价";
                break;
            // Both finished states use the complete layout: this one adds the user comment and
            // both time rows, while STATUS_REPLY adds the comment time and the reply button.
            case STATUS_ALREADYDONE:
                completeLayout.setVisibility(View.VISIBLE);
                userCommentText.setVisibility(View.VISIBLE);
                userCommentTimeText.setVisibility(View.VISIBLE);
                confirmTimeLayout.setVisibility(View.VISIBLE);
                completeTimeLayout.setVisibility(View.VISIBLE);
                text = "已完成";
                break;
            case STATUS_REPLY:
                completeLayout.setVisibility(View.VISIBLE);
                commentTimeText.setVisibility(View.VISIBLE);
                replyButton.setVisibility(View.VISIBLE);
                text = "已完成";
                break;
            case STATUS_DEALCLOSE:
                text = "已失效";
                break;
            case STATUS_WAITDONE:
                incompleteLayout.setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.VISIBLE);
                waitConfirmButton.setVisibility(View.VISIBLE);
                text = "进行中";
                break;
            case STATUS_ALREADYIGNORE:
                text = "已忽略";
                break;
            default:
                // Unknown statuses are only logged and leave every action hidden.
                Logger.debug("zyx","状态错误");
                text = "未知订单";
                break;
        }
        return text;
    }

    /**
     * Each click listener receives this activity. The voice view, both zoom controls and six of
     * the buttons are wired here; alreadyRobButton and waitConfirmButton get no listener.
     */
    @Override
    public void initListeners() {
        soundPlayView.setOnClickListener(new PlayVoiceClickListener  (this));
        replyButton.setOnClickListener  (new OrderCompleteClickListener  (this));
        connectButton.setOnClickListener  (new OrderConnectClickListener  (this));
        requestButton.setOnClickListener  (new OrderWaitDoneClickListener  (this));
        confirmButton.setOnClickListener  (new OrderRequestClickListener  (this));
        ignoreButton.setOnClickListener  (new OrderIgnoreClickListener  (this));
        robButton.setOnClickListener  (new OrderReceiveClickListener  (this));
        zoomInButton.setOnClickListener  (new OrderInfoZoomInClickListener  (this));
        zoomOutButton.setOnClickListener  (new OrderInfoZoomOutClickListener  (this));

    }



    /**
     * Both zoom methods do nothing when the map view is null and otherwise delegate to MapHelper.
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
     * Creates a new WorkRequestClient with an OrderInfoCallback bound to this activity on each
     * call, replacing any earlier httpTask. It needs memberId and didId set by initData, otherwise
     * both parameters are null.
     */
    public void requestOrderDetail() {
        httpTask = new WorkRequestClient(new OrderInfoCallback(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid", memberId);
        params.put("did", didId);
        Logger.debug("zyx",memberId);
        Logger.debug("zyx",didId);
        httpTask.setActivity(this);
        httpTask.getDemandListByList(params, true);
    }

    /**
     * Runs the status update as an OrderStatusUpdateTask on the UI thread, so this can be called
     * from any thread.
     */
    void postStatus(OrderStatus status) {
        runOnUiThread(new OrderStatusUpdateTask(this,status));
    }

    /**
     * The body is parsed as JSON before the code is checked, so even a failure reply must be valid
     * JSON for its "info" toast to appear. Any exception, such as a malformed body or a
     * non-numeric "status", is caught and printed and leaves the handler unmessaged; result codes
     * other than the four listed do nothing.
     */
    void handleConnectResponse(Network.Response response) {
        try {
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
            Network.ResultCode code = response.getCode();
            switch (code) {
                case OK:
                    Logger.error("zyx",  "success");
                    // Fields sit under "data". Several are stored through setters whose names
                    // differ from the JSON key, as the trailing comments note; for example
                    // "longitude" goes into payType, which initMap reads back as the longitude.
                    SafeJsonReader data = new SafeJsonReader(reader.getJsonObject("data"));
                    orderBean.setMemberId(memberId);
                    orderBean.setDriverName(didId);
                    orderBean.setServiceArea(data.getString("sid"));
                    orderBean.setClientId(data.getString("userid"));
                    orderBean.setClientName(data.getString("name"));
                    orderBean.setServiceInfo(data.getString("remark"));
                    orderBean.setMemberVoice(data.getString("voice"));
                    orderBean.setReleaseTime(data.getString("releasetime"));
                    orderBean.setServiceCode(data.getString("source"));
                    Logger.debug("zyxd",orderBean.getServiceCode()+"==========");
                    orderBean.setPayType(data.getString("longitude"));//地图经度
                    orderBean.setLatitude(data.getString("latitude"));
                    orderBean.setOrderNumber(data.getString("ordernumber"));//订单编号
                    orderBean.setServiceName(data.getString("servicename"));
                    orderBean.setPhoto(data.getString("photo"));
                    // Integer.valueOf throws on an empty or non-numeric status, so such a reply
                    // ends in the catch block before the handler is messaged.
                    orderBean.setStatusCode(Integer.valueOf(data.getString("status")));//状态码
                    orderBean.setCheckTime(data.getString("confirmtime"));//confirmtime
                    orderBean.setCheckTime(data.getString("confirmtime"));
                    orderBean.setServiceDesc(data.getString("servicecompletetime"));//servicecompletetime
                    // The three ratings go through parseRating: "" becomes 0.0f and "4.5" becomes
                    // 4.5f.
                    orderBean.setPrice(parseRating(data.getString("integrityindex")));//integrityindex
                    orderBean.setDiscount(parseRating(data.getString("servicequality")));//servicequality
                    orderBean.setTotalPrice(parseRating(data.getString("attitude")));//attitude
                    orderBean.setPayText(data.getString("content"));//content
                    orderBean.setContactPhone(data.getString("replycomment"));//replycomment
                    orderBean.setStartPlace(data.getString("commenttime"));//commenttime
                    orderBean.setEndPlace(data.getString("replytime"));//replytime
                    orderBean.setOrderTime(data.getString("orderid"));//orderid
                    orderBean.setPayer(data.getString("ranking"));//ranking
                    orderBean.setCheckEndTime(data.getString("commentid"));
                    // Sent only after every field above has been set, so OrderDetailUpdateHandler
                    // always sees a fully filled bean.
                    handler.sendEmptyMessage(0);
                    break;
                case FAILED:
                    // FAILED, TIMEOUT and NOT_FOUND each show the server's "info" text as a short
                    // toast.
                    LoadingToast.makeText(this, reader.getString("info"), Toast.LENGTH_SHORT).show();
                    break;
                case TIMEOUT:
                    LoadingToast.makeText(this, reader.getString("info"), Toast.LENGTH_SHORT).show();
                    break;
                case NOT_FOUND:
                    LoadingToast.makeText(this, reader.getString("info"), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the bean filled first: both coordinates pass through Double.valueOf, so an empty value
     * throws NumberFormatException. The map is centred on the couponName and payType values,
     * overlays are hidden through MapHelper and the zoom level is set to 16.
     */
    final void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        MapHelper.animateToCoords(Double.valueOf(orderBean.getCouponName()),Double.valueOf(orderBean.getPayType()),
                baiduMap);
        Logger.error("zyx","longitude:"+orderBean.getPayType());
        Logger.error("zyx","Latitude:"+orderBean.getCouponName());
        MapHelper.hideOverlays(mapView, true, true);
        MapHelper.zoomMapTo(16.0f,mapView.getMap());
    }

    /**
     * Baidu's MapView has to follow the activity lifecycle, so pause and resume are passed on
     * after the superclass call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Releases the voice playback view, destroys the map and unregisters the chat listener added
     * in initData, so DemandManager stops calling into this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPlayView.release();
        mapView.onDestroy();
        DemandManager.getInstance().removeListener(chatListener);
    }
    /**
     * An empty string maps to 0.0f; any other text goes to Float.valueOf, which throws
     * NumberFormatException for non-numbers and NullPointerException for null.
     */
    private float parseRating(String rating) {
        return "".equals(rating) ? 0.0f : Float.valueOf(rating);
    }

}
