/*
 * Holds the share content and the state that the per-platform click listeners read and change. It
 * shows the share panel and owns the progress dialog that a listener opens after starting a share.
 * ShareActionListener posts each outcome to ShareResultHandler, which closes that dialog and shows
 * a toast. shareType chooses between default content, whose titles the listeners adjust per
 * platform, and custom content set through setShareContent.
 */
package com.qualarel.didi.business.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.view.SharePopupWindow;
import com.qualarel.didi.business.view.listener.ClickListener;

public class ShareHelper {

    /**
     * Used for SDK setup, the panel, dialogs, toasts and string lookups by this class and every
     * listener.
     */
    Activity activity;
    ShareResultHandler resultHandler;
    private LoadingDialog progressDialog;
    private SharePopupWindow sharePanel;
    private View anchorView;
    /**
     * 1 lets each listener overwrite the title with its platform default; 2 leaves custom content
     * untouched.
     */
    int shareType = 1;// 1默认分享，2自定义分享 默认是1
    String  shareTitle = "人车新生活,消费就是赚钱";
    String  shareText = "养车赚钱！快车宝开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!";
    /**
     * Read once from the user info at construction, so BusinessApplication must already be
     * initialised when a helper is built.
     */
    String  shareUrl = BusinessApplication.getInstance().getUserInfo().getShareUrl();
    /**
     * Appended to the SMS and Weibo text. It is loaded from resources in the constructor and
     * cleared by setShareContent, and nothing here restores it afterwards.
     */
    String  downloadAddress;
    String  appName;
    String  imageUrl = "http://static.example/upload/image/me_share_icon.png";

    // 微信分享
    ClickListener wechatListener = new WechatShareClickListener(this);
    // qq分享
    ClickListener qqListener = new QqShareClickListener(this);
    // 微博分享
    ClickListener weiboListener = new WeiboShareClickListener(this);
    // 空间分享
    ClickListener qzoneListener = new QzoneShareClickListener(this);
    //朋友圈
    ClickListener momentsListener =new MomentsShareClickListener(this);
    //短信分享
    ClickListener smsListener = new SmsShareClickListener(this);
    /**
     * The field initialisers pass this to each listener before the constructor body runs. The
     * listeners read helper fields only when clicked, and by then activity, resultHandler and the
     * strings are set.
     */
    PlatformActionListener platformListener = new ShareActionListener(this);


    public ShareHelper(Activity activity,View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        // The SDK is initialised before any listener looks up a platform.
        ShareSDK.initSDK(activity);
        // Created without a Looper argument, so it binds to the constructing thread's Looper. The
        // helper has to be built on a Looper thread, normally the main thread, for the dialog and
        // toasts to run there.
        resultHandler = new ShareResultHandler();

        //文案
        downloadAddress=activity.getString(R.string.down_address);
        appName=activity.getString(R.string.app_share_name);

    }
    
    /**
     * 显示分享面板
     */
    public void showShareDialog(){
    	shareType = 1;// 默认分享
    	// The panel is built once and reused, so later calls show the same listeners without
    	// rebuilding.
    	if(sharePanel == null){
    		 sharePanel = new SharePopupWindow(activity, anchorView,wechatListener,
    	                qqListener, weiboListener,qzoneListener, momentsListener, smsListener);
    	}
        // 显示分享面板
        sharePanel.show();
    }
    //自定义分享
    public void setShareContent(String title, String content, String url, String imageUrl){
    	// Non-null arguments replace the stored values, and null arguments keep the previous ones.
    	downloadAddress="";//自定义内容不带下载信息
    	setShareTitle(title);
    	setShareText(content);
    	setShareUrl(url);
    	setImageUrl(imageUrl);
    	// showShareDialog resets shareType to 1, so the custom flag has to be set after it; in the
    	// other order the listeners would treat custom content as default.
    	showShareDialog();
    	shareType = 2; //自定义分享
    }
    public void setShareTitle(String title){
    	if(title != null){
    		shareTitle = title;
    	}
    }
    public void setShareText(String content){
    	if(content != null){
    		shareText = content;
    	}
    }
    public void setShareUrl(String url){
    	if(url != null){
    		shareUrl = url;
    	}
    }
    public void setImageUrl(String imgUrl){
    	if(imgUrl != null){
    		imageUrl = imgUrl;
    	}
    }
    
    public void dismissProgress(){
    	// The reference is cleared only when the dialog was showing.
    	if(progressDialog != null && progressDialog.isShowing()){
    		progressDialog.dismiss();
    		progressDialog = null;
    	}
    }
  
    /**
     * 获取对应平台的提示名称
     *
     * @param platform 分享的平台
     * @return 返回对应平台的提示名称，未知平台返回null
     */
    public static String getPlatformShareText(String platform) {
        // A null platform throws here. Any name other than these four returns null, and the
        // handler then shows no toast.
        if (platform.equals("SinaWeibo")) {
            return BusinessApplication.getInstance().getApplicationContext().getString(R.string.weibo_text);
        } else if (platform.equals("Wechat")) {
            return BusinessApplication.getInstance().getApplicationContext().getString(R.string.wechat_text);
        } else if (platform.equals("WechatMoments")) {
            return BusinessApplication.getInstance().getApplicationContext().getString(R.string.wechat_moments_text);
        } else if (platform.equals("QQ")) {
            return BusinessApplication.getInstance().getApplicationContext().getString(R.string.qq_text);
        }
        return null;
    }


    final void showProgress(){
        // Each call creates a new dialog and replaces the reference, so only the latest one can be
        // dismissed through this helper.
        progressDialog = new LoadingDialog(activity,activity.getString(R.string.share_ing));
        progressDialog.show();
    }

    /**
     * toast提示
     *
     * @param text  提示文字
     * @param state 状态
     */
    public void showToast(String text, LoadingToast.LoadState state) {
        LoadingToast.showLoadingToast(activity, text, Toast.LENGTH_SHORT, state);
    }

    class ShareResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // The dialog closes for every outcome before any toast is shown.
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
                progressDialog = null;
            }
            // The codes match those set by ShareActionListener: 0 success, 1 error, 2 cancel.
            switch (msg.arg1) {
                case 0: {
                    // 成功
                    String text = getPlatformShareText(String.valueOf(msg.obj));
                    if (text != null) {
                        showToast(text + activity.getString(R.string.share_success), LoadingToast.LoadState.LOAD_SUCCESS);
                    }
                }
                break;
                case 1: {
                    // 失败
                    String text = getPlatformShareText(String.valueOf(msg.obj));
                    if (text != null) {
                        showToast(text + activity.getString(R.string.share_fail), LoadingToast.LoadState.LOAD_FAILURE);
                    }
                }
                break;
                case 2: {
                    // 取消
                    String text = getPlatformShareText(String.valueOf(msg.obj));
                    if (text != null) {
                        // The cancel toast is built as the cancel text, then the platform name,
                        // then the share suffix.
                        showToast(activity.getString(R.string.share_cancel) + getPlatformShareText(String.valueOf(msg.obj)) + activity.getString(R.string.share_text), LoadingToast.LoadState.LOAD_FAILURE);
                    }
                }
                break;
            }
        }
    }

}
