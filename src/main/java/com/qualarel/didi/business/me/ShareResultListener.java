package com.qualarel.didi.business.me;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Reports share results from the share SDK to the article screen's shareHandler. Each message
 * carries the platform name in obj and the result code in arg1: 0 for success, 1 for error and 2
 * for cancel. No message is sent once the handler is null.
 */
class ShareResultListener implements PlatformActionListener{
	final PersonalMyArticle article;

	ShareResultListener(PersonalMyArticle article) {
		this.article = article;
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		if(article.shareHandler!=null){
			Message msg=article.shareHandler.obtainMessage();
			msg.arg1=1;
			msg.obj=platform.getName();
			article.shareHandler.sendMessage(msg);
		}
		
	}
	
	@Override
	public void onComplete(final Platform platform, int action,
			HashMap<String, Object> res) {
		// 分享成功
		if(!platform.getName().equals("Wechat")&&!platform.getName().equals("WechatMoments")){	
		if(article.shareHandler!=null){
		Message msg=article.shareHandler.obtainMessage();
		msg.arg1=0;
		msg.obj=platform.getName();
		article.shareHandler.sendMessage(msg);
	}	
	}	
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
		if(article.shareHandler!=null){
		Message msg=article.shareHandler.obtainMessage();
		msg.arg1=2;
		msg.obj=platform.getName();
		article.shareHandler.sendMessage(msg);
	}
	}
	
}
