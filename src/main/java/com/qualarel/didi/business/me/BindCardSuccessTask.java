/*
 * Runs on the UI thread after a successful bind. It shows the server message, turns confirm back
 * on and sets PersonBankList.reloadOnResume. In bind mode it also saves the bound-card flag in the
 * stored user info and opens the bank list unless "from" is "fromlist". It then sends the verified
 * broadcast and closes. In any other mode it only closes.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;

class BindCardSuccessTask implements Runnable {
	final BindCardResultListener owner;
	private final String message;

	BindCardSuccessTask(BindCardResultListener owner,String message){
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		LoadingToast.showLoadingToast(owner.card, message, Toast.LENGTH_SHORT,LoadingToast.LoadState.LOAD_NOIMG);
		owner.card.confirmButton.setEnabled(true);
		PersonBankList.reloadOnResume = true;
		if(owner.card.bindMode){
			//保存绑定结果
			BusinessInfo loginInfo = BusinessApplication.getInstance().getUserInfo();
			loginInfo.setBindCard(true);
			// The flag is saved through the application, so later reads of the user info see the
			// card as bound. The withdraw button's isBindCard check is one such read.
			BusinessApplication.getInstance().saveUserInfo(loginInfo);
			//如果是从银行卡列表界面而来，Activity会被关闭
			if(!"fromlist".equals(owner.card.from)){
				//跳转至银行卡列表
				Intent intent = new Intent(owner.card, PersonBankList.class);
				owner.card.startActivity(intent);
			}
			owner.card.sendVerifiedBroadcast();
			owner.card.finish();
		}else{
			owner.card.finish();
		}
	}
}
