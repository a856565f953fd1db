/*
 * Wallet overview with rows for small change, Dika and MT, each opening its own screen through a
 * click listener. Every resume rebuilds the WalletPopupWindow anchored on the root layout and
 * posts a PersonMyPurseLoader through PersonMyPurseHandler; loadBalance then requests account info
 * for a merchant id through PersonMyPurseCallback. As a MsgCenterManager listener it reacts to
 * system message type 310 by marking the wallet password as set in the stored user info,
 * rebuilding the popup and running a UI update.
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.view.WalletPopupWindow;

/**
 * 我的钱包
 * 
 * 
 */
public class PersonMyPurse extends BaseActivity implements MsgCenterManager.MsgListener{
    String mtAmount;
    String balanceAmount;
    String rechargeAmount;
    String needKnowAmount;
    

    private RelativeLayout balanceLayout;
    private RelativeLayout ddbLayout;
    private RelativeLayout mtLayout;
    
    TextView balanceText;
    TextView ddbText;
    TextView mtText;
    TextView needKnowText;
    
    PersonPurseRequest dataLoader;
    /**
     * PersonMyPurseHandler bound to this activity; onResume posts the loader through it.
     */
    Handler handler = new PersonMyPurseHandler(this);
    
    private View topBar;

    LinearLayout globalLayout;
    
    /**
     * Rebuilt on every resume and again when message type 310 arrives.
     */
    WalletPopupWindow overlay;
    
    /**
     * Holds the most recently constructed activity; nothing in this class clears it.
     */
    public static Context instance = null;
    public PersonMyPurse ()
    {
        instance = this;
    }
    
    @Override
    protected void onResume() {
        // findViewById here depends on initViews having already set the content view.
        overlay = new WalletPopupWindow(this,0,findViewById(R.id.person_mypurse_linear_layout));
        // The 5 ms delay lets onResume finish before the loader runs.
        handler.postDelayed(new PersonMyPurseLoader(this),5);
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_person_mypurse);
        // The title bar also gets a right-hand icon with its own menu click handler.
        TitleBarUtil.buildTitle(this,getResources().getString(R.string.personal_info_my_banlance),new PersonMyPurseBackClick(this),R.drawable.selector_common_password, new PersonMyPurseMenuClick(this));
        balanceLayout = (RelativeLayout) findViewById(R.id.lingqian_rl);
        ddbLayout = (RelativeLayout) findViewById(R.id.ddb_rl);
        mtLayout = (RelativeLayout) findViewById(R.id.mt_rl);
        
        balanceText = (TextView) findViewById(R.id.lingqian_tv);
        ddbText = (TextView) findViewById(R.id.ddb_tv);
        mtText = (TextView) findViewById(R.id.mt_tv);
        needKnowText = (TextView) findViewById(R.id.needknowtv);

        topBar = findViewById(R.id.loPSCTop);
        globalLayout = (LinearLayout) findViewById(R.id.quanjull);
    }

    @Override
    public void initData() {
        globalLayout.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        balanceLayout.setOnClickListener(new PersonMyPurseChangeClick(this));

        ddbLayout.setOnClickListener(new PersonMyPurseDKClick(this));
        mtLayout.setOnClickListener(new PersonMyPurseMtClick(this));
    
    }
   
    /**
     * 显示各账户信息
     * @param mid 商家id
     */
    public void loadBalance(String mid) {
        // A new request per call; the callback is given the same mid.
        dataLoader = new PersonPurseRequest(new PersonMyPurseCallback(this,mid));
        dataLoader.setActivity(this);
        dataLoader.loadMoreInfo(mid, topBar, true);//加载商家账户信息
    }


    /**
     * 消息交互监听器
     */
    @Override
    public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {//此处处理后台发送过来的消息，当接受到这条消息时就改变用户信息的钱包密码状态
        // Only RECEIVE_MSG events that carry a MsgSystemBean are handled; every other event or
        // message type is ignored.
        if(MsgCenterManager.MsgListener.MsgEvent.RECEIVE_MSG == event){
            if(msg instanceof MsgSystemBean){
                MsgSystemBean systemMsg = (MsgSystemBean)msg;
                Logger.debug("PersonMyPurse", "msgType=" + systemMsg.getSystemType());
                //310为钱包密码启动消息
                if(systemMsg.getSystemType() == 310){
                    
                    // The flag is set on the current user info and written back with saveUserInfo
                    // before the popup is rebuilt.
                    final BusinessInfo info = BusinessApplication.getInstance().getUserInfo();
                    info.setWalletPswSet(true);
                    BusinessApplication.getInstance().saveUserInfo(info);
                    overlay = new WalletPopupWindow(this,0,findViewById(R.id.person_mypurse_linear_layout));//更新窗口布局
                    // runOnUiThread runs the update at once when called on the main thread and
                    // otherwise posts it there.
                    runOnUiThread(new PersonMyPurseMailActivatedRunnable(this));
                }
            }
        }
    }
}
