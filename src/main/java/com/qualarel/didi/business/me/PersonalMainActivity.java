package com.qualarel.didi.business.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterActivity;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.tabhome.TabEventDispatcher;
import com.qualarel.didi.business.tabhome.TabHomeBaseActivity;
import com.qualarel.didi.business.tabhome.TabUpdateListener;
import com.qualarel.didi.business.util.ShareHelper;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.zxing.QrCodeEncoder;

/**
 * 
 * @Title: PersonalMainActivity.java
 * @Description:“我的”主页面
 * 
 */
public class PersonalMainActivity extends TabHomeBaseActivity implements View.OnClickListener, MsgCenterManager.MsgListener {
    private RelativeLayout moneyLayout; // 资产RelativeLayout布局实例
    private RelativeLayout levelLayout; // 等级RelativeLayout布局实例
    private ImageView tabHomeIcon; // 资料ImageView实例
    private CircleImageView avatarImage; // 用户头象CircleImageView实例
    private ImageView settingIcon; // 设置ImageView实例
    private TextView nameText; // 用户姓名TextView实例
    private TextView didiNumText; // DIDI号TextView实例
    private ImageView shareImage; // 用户分享二维码ImageView实例
    private TextView shareText;
    TextView vipText; // 用户会员等级TextView实例
    private ImageView msgIcon; // 消息中心ImageView实例
    private TextView msgCountText; // 消息总数TextView实例
    ImageView levelImage; // 我的等级图标
    /**
     * Registered with TabEventDispatcher in onResume and removed in onPause, so it only receives
     * tab events while this screen is in front.
     */
    private TabUpdateListener tabListener;
    private AsyncImageLoader imageLoader;

    private BusinessInfo currentUser;
    private String shareUrl;
    private ShareHelper shareHelper;
    private View rootView;

    Handler handler = new RankHandler(this);

    @Override
    public void initViews() {
        setContentView(R.layout.activity_me_main);

        rootView = findViewById(R.id.me_main_rl_parent);

        tabHomeIcon = (ImageView) findViewById(R.id.me_tabhome_ll);
        moneyLayout = (RelativeLayout) findViewById(R.id.me_main_moneny_rl);
        shareImage = (ImageView) findViewById(R.id.me_main_share_image);
        shareText = (TextView) findViewById(R.id.share_tv);
        levelLayout = (RelativeLayout) findViewById(R.id.me_main_mylevel_rl);

        settingIcon = (ImageView) findViewById(R.id.me_tabhome_topsetting);
        msgIcon = (ImageView) findViewById(R.id.me_tabhome_topmsg);
        avatarImage = (CircleImageView) findViewById(R.id.me_main_comm_image);
        levelImage = (ImageView) findViewById(R.id.me_main_shop_mayuan);
        nameText = (TextView) findViewById(R.id.me_main_personal_name);
        didiNumText = (TextView) findViewById(R.id.me_main_personal_didi_text);
        vipText = (TextView) findViewById(R.id.me_main_me_tv_vip);
        msgCountText = (TextView) findViewById(R.id.me_tabhome_topmsg_num);
        imageLoader = AsyncImageLoader.getInstance();

        // Removed again in onDestroy; UI work triggered by onMsgEvent is posted with
        // runOnUiThread.
        MsgCenterManager.getInstance().addListener(this);
    }

    @Override
    public void initData() {
        shareHelper = new ShareHelper(this, rootView);

        currentUser = BusinessApplication.getInstance().getUserInfo();
        // Base64.DEFAULT adds a trailing line break and can yield '+', '/' and '=': id "12"
        // encodes to "MTI=" followed by a newline.
        shareUrl = "http://www.shop.example/home/reg/index?fid=" + new String(Base64.encode(currentUser.getUserId().getBytes(), Base64.DEFAULT));
        refreshUserInfo(false);
        tabListener = new PersonalMainTabListener(this);
    }

    @Override
    public void initListeners() {
        tabHomeIcon.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        shareText.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        msgIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.me_tabhome_ll:
            Intent infoIntent = new Intent(PersonalMainActivity.this, PersonalInfo.class);
            startActivityForResult(infoIntent, 0);
            break;
        case R.id.me_main_moneny_rl:
            Intent purseIntent = new Intent(PersonalMainActivity.this, PersonMyPurse.class);
            startActivity(purseIntent);
            break;
        case R.id.me_main_mylevel_rl:
            Intent rankIntent = new Intent(PersonalMainActivity.this, PersonalMyRank.class);
            startActivity(rankIntent);
            break;
        case R.id.share_tv:
            shareHelper.showShareDialog();
            break;

        case R.id.me_tabhome_topsetting:
            Intent settingIntent = new Intent(PersonalMainActivity.this, PersonalSettingCenter.class);
            startActivity(settingIntent);
            break;
        case R.id.me_tabhome_topmsg:
            Intent msgIntent = new Intent(PersonalMainActivity.this, MsgCenterActivity.class);
            startActivity(msgIntent);
            break;
        default:
            break;
        }

    }

    /**
     * Reloads the user from BusinessApplication and redraws name, number, rank, share QR code and
     * avatar; isChangedIcon comes from PersonalInfo's result.
     */
    private void refreshUserInfo(boolean isChangedIcon) {
        currentUser = BusinessApplication.getInstance().getUserInfo();
        if (currentUser != null) {
            Logger.error("wst", "pic>infoBean.getPhoto()55:" + currentUser.getPhoto());
            nameText.setText(currentUser.getNickname());
            didiNumText.setText(String.format(getResources().getString(R.string.me_main_didinum), currentUser.getMid()));
            vipText.setText(currentUser.getRankName());

            if (currentUser.getUserRank().equals("1")) {
                levelImage.setImageDrawable(getResources().getDrawable(R.drawable.putong_big));
            } else if (currentUser.getUserRank().equals("2")) {
                levelImage.setImageDrawable(getResources().getDrawable(R.drawable.yingka_big));
            } else if (currentUser.getUserRank().equals("3")) {
                levelImage.setImageDrawable(getResources().getDrawable(R.drawable.jinka_big));
            } else if (currentUser.getUserRank().equals("4")) {
                levelImage.setImageDrawable(getResources().getDrawable(R.drawable.bojin_big));
            } else if (currentUser.getUserRank().equals("5")) {
                levelImage.setImageDrawable(getResources().getDrawable(R.drawable.zuanshi_big));
            }
            // The share icon is scaled to 70×70 and placed as the logo inside the QR code for
            // shareUrl.
            Bitmap logo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.me_share_icon), 70, 70, true);
            shareImage.setImageBitmap(QrCodeEncoder.encodeQrWithLogo(shareUrl, logo));
            // A saved avatar exists only after PersonalInfo stored one; then the image is reloaded
            // only when isChangedIcon is true, otherwise the current view is kept.
            if (BusinessApplication.getInstance().loadAvatar() != null) {// 个人信息页面更改头像返回时执行

                if (isChangedIcon) {// 假如用户有更改头像
                    BusinessApplication.getInstance().saveAvatarUrl(BusinessApplication.getInstance().getUserInfo().getPhoto());
                    if (currentUser.getPhoto().startsWith("http://")) {
                        imageLoader.display(currentUser.getPhoto(), avatarImage);
                    } else {
                        // A relative path keeps characters 0 to 6 and continues from character 21,
                        // so it must be at least 21 characters long or substring throws.
                        imageLoader.display("http://src.shop.example/media" + currentUser.getPhoto().substring(0, 7)
                                + currentUser.getPhoto().substring(21, currentUser.getPhoto().length()), avatarImage);
                    }
                }

            } else {
                // Empty, missing or literal "null" photos fall back to the default head image.
                if (currentUser.getPhoto() != null && !currentUser.getPhoto().equals("") && !currentUser.getPhoto().equals("null")) {
                    if (currentUser.getPhoto().startsWith("http://")) {
                        Logger.error("wst", "pic>infoBean.getPhoto()66:" + currentUser.getPhoto());
                        imageLoader.display(currentUser.getPhoto(), avatarImage);
                    } else {
                        imageLoader.display("http://src.shop.example/media" + currentUser.getPhoto().substring(0, 7)
                                + currentUser.getPhoto().substring(21, currentUser.getPhoto().length()), avatarImage);
                    }
                } else {
                    avatarImage.setImageResource(R.drawable.user_head);
                }
            }
        }
    }

    final void refreshMsgCount() {
        String sum = MsgCenterManager.getInstance().getTotalUnreadCount();
        // The total unread count string is parsed; a non-numeric value throws
        // NumberFormatException. When above zero it is shown as given.
        int msgCount = Integer.parseInt(sum);
        if (msgCount > 0) {
            msgCountText.setVisibility(View.VISIBLE);
            msgCountText.setText(sum);
        } else {
            msgCountText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            boolean isChangedIcon = false;
            switch (requestCode) {
            case 0:
                if (data != null) {
                    isChangedIcon = data.getBooleanExtra("ischangedIcon", false);
                    Logger.error("wst", "pic>isChangedIcon44:" + isChangedIcon);
                }
                refreshUserInfo(isChangedIcon);
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        TabEventDispatcher.getInstance().removeListener(tabListener);
        shareHelper.dismissProgress();
        super.onPause();
    }

    @Override
    protected void onResume() {
        refreshMsgCount();
        currentUser = BusinessApplication.getInstance().getUserInfo();
        TabEventDispatcher.getInstance().addListener(tabListener);
        // Runs on every resume; here a relative path is appended whole, unlike refreshUserInfo,
        // which drops characters 7 to 20.
        if (currentUser.getPhoto() != null) {
            if (currentUser.getPhoto().startsWith("http://")) {
                AsyncImageLoader.getInstance().display(currentUser.getPhoto(), avatarImage);
            } else {
                AsyncImageLoader.getInstance().display("http://src.shop.example/media" + currentUser.getPhoto(), avatarImage);
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        releaseImage(avatarImage);
        releaseImage(levelImage);
        // Clears the saved avatar so the next creation takes the URL branch of refreshUserInfo.
        BusinessApplication.getInstance().saveAvatar(null);
        MsgCenterManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /** 用来加载系统通知的接口 */
    private void loadSystemNotice() {
        ApiClient apiClient = new ApiClient(new PersonalMainCallback(this));
        apiClient.setActivity(this);
        apiClient.getMoreInfo(null);
    }

    @Override
    public void onMsgEvent(Msg msg, MsgEvent event) {
        // The count refresh is posted for every event, before the event type is checked.
        runOnUiThread(new PersonalMainRefreshRunnable(this));
        if (MsgEvent.RECEIVE_MSG == event && msg instanceof MsgSystemBean) {
            MsgSystemBean sysMsg = (MsgSystemBean) msg;
            // System types 400 and 313 both trigger the same reload of system notices.
            if (sysMsg.getSystemType() == 400) {
                loadSystemNotice();
            } else if (sysMsg.getSystemType() == 313) {
                loadSystemNotice();
            }
        }
    }

}
