/*
 * Shows a web page in the inherited web view and reports the results of share actions. initViews
 * builds the title bar and reads the user id and login token from the application. It then has
 * WebPageLoader build the page address, loads it, and attaches a JavaScript bridge holding this
 * activity. initData then prepares the share and request dialogs, ShareHandler and a page client,
 * and initListeners adds key and click handling. ShareHandler reads a result code from a message's
 * arg1 and a platform name from its obj, and turns them into a notice.
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseWebViewActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.view.SharePopupWindow;
import com.qualarel.didi.business.view.listener.ClickListener;
import com.qualarel.didi.business.webloader.WebPageLoader;
import com.qualarel.didi.business.webloader.WebViewHelper;

public class PersonalMyArticle extends BaseWebViewActivity {
	private String userId;
	private String loginToken;
	private String pageUrl;

	LinearLayout articleLayout;
	SharePopupWindow sharePopup;
	Context context;
	ImageView rightButton;
	LoadingDialog shareDialog;
    String shareText;
	LoadingDialog loadingDialog;
	ShareHandler shareHandler;

	@Override
	protected String getUrl() {
		return pageUrl;
	}

	@Override
	public void initViews() {
		context = this;
		setContentView(R.layout.personal_my_article);

		articleLayout = (LinearLayout) findViewById(R.id.rlMyArticle);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.me_my_article_title),
				new ArticleBackClickListener(this), R.drawable.selector_personal_my_article, new ArticleNavBackListener(this));
		// right-hand button of the title bar
		rightButton = (ImageView) findViewById(3);
		rightButton.setVisibility(View.GONE);

		// Both values are read before the loader is built, because they are joined into its query
		// string.
		userId = BusinessApplication.getInstance().getUserInfo().getUserId();
		loginToken = BusinessApplication.getInstance().getLoginToken();

        WebPageLoader webPageLoader = new WebPageLoader(2, "http://www.service.example/api4/share/index?userid=" + userId + "&logintoken=" + loginToken);
		// pageUrl keeps the loader's own address, so getUrl returns the same address the loader
		// works with.
		pageUrl = webPageLoader.getUrl();

		// Runs before the loader and the bridge use webView.
		initWebView();
        webPageLoader.load(webView);

		PersonContextHolder contextHolder = new PersonContextHolder(this);

		// attaches the page's context holder to the web view
		WebViewHelper.addJsBridge(webView, contextHolder);

        CookieManager cookieManager = CookieManager.getInstance();
	}

	@Override
	public void initData() {
		// must be called before any share operation of the SDK
		ShareSDK.initSDK(this);
		shareHandler = new ShareHandler();
		// 初始化弹出框／view
        shareDialog = new LoadingDialog(this, getString(R.string.share_ing));
		loadingDialog = new LoadingDialog(this, getString(R.string.network_requesting));
		// This is set in initData, after initViews has started the load, so from here on this
		// client receives the web view's page callbacks.
		webView.setWebViewClient(new ArticleWebViewClient(this));
	}

	@Override
	public void initListeners() {
		webView.setOnKeyListener(new WebViewKeyListener(this));
		// initViews hides the button, so this listener fires only once something makes it visible
		// again.
		rightButton.setOnClickListener(new ShowDialogClickListener(this));
	}
	/**
	 * Field initializers run when the activity object is built, before any init method, so these
	 * listeners get the activity but none of its views yet.
	 */
	ClickListener wechatListener = new WechatShareListener(this);
	ClickListener qqListener = new QQShareListener(this);
	ClickListener weiboListener = new WeiboShareListener(this);
	ClickListener qzoneListener = new QZoneShareListener(this);
	ClickListener momentsListener = new WechatMomentsShareListener(this);

	ClickListener smsListener = new SmsShareListener(this);
	/**
	 * 获取分享文字
	 */
	public static String getShareText(String shareName) {
		return shareName.equals("SinaWeibo") ? BusinessApplication.getInstance().getApplicationContext().getString(R.string.weibo_text)
				: shareName.equals("Wechat") ? BusinessApplication.getInstance().getApplicationContext().getString(R.string.wechat_text)
				: shareName.equals("WechatMoments") ? BusinessApplication.getInstance().getApplicationContext().getString(R.string.wechat_moments_text) : null;
	}
	class ShareHandler extends Handler {

		private ShareHandler() {}

		@Override
		public void handleMessage(Message msg) {
			// The share dialog is closed for every message, including codes the switch ignores.
			if (shareDialog != null && shareDialog.isShowing()) {
				shareDialog.dismiss();
			}
			// arg1 holds the result: 0 is success, 1 is failure and 2 is cancel. String.valueOf
			// turns a null obj into "null", which maps to no label, so no notice is shown.
			switch (msg.arg1) {
			case 0:
				// 成功
				if (getShareText(String.valueOf(msg.obj)) != null) {
					showNotice(getShareText(String.valueOf(msg.obj)) + getString(R.string.share_success), LoadingToast.LoadState.LOAD_SUCCESS);
				}
				break;
			case 1:
				// 失败
				if (getShareText(String.valueOf(msg.obj)) != null) {
					showNotice(getShareText(String.valueOf(msg.obj)) + getString(R.string.share_fail), LoadingToast.LoadState.LOAD_FAILURE);
				}
				break;
			case 2:
				// 取消
				if (getShareText(String.valueOf(msg.obj)) != null) {
					// The cancel notice wraps the label: the cancel prefix, then the platform
					// label, then the share_text suffix.
					showNotice(getString(R.string.share_cancel) + getShareText(String.valueOf(msg.obj)) + getString(R.string.share_text), LoadingToast.LoadState.LOAD_FAILURE);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		// The posted arg1 matches no case, so handling it only closes a share dialog that is still
		// showing.
		if (shareHandler != null) {
			Message message = shareHandler.obtainMessage();
			message.arg1 = -23;
			shareHandler.sendMessage(message);
		}

		super.onPause();
	}
	PlatformActionListener platformListener = new ShareResultListener(this);
}
