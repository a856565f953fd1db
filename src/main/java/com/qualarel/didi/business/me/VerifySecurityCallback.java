/*
 * Handles the reply to a security-answer check. It parses the body as JSON and reads info, then
 * branches on the result code. OK shows a notice and opens the pay-password screen in change mode,
 * and FAILED shows a dialog offering to call customer service. The other listed codes only log.
 */
package com.qualarel.didi.business.me;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class VerifySecurityCallback implements ResponseListener {

	final PersonSetSecurity owner;
	private final String qid;

	VerifySecurityCallback(final PersonSetSecurity owner, final String qid) {
		this.owner = owner;
		this.qid = qid;
	}

	@Override
	public void onResult(final Response result) {
		try{
			Logger.debug(PersonSetSecurity.logTag, "验证密保请求数据=" + result.getData());
			// A body that is not JSON throws here, so no notice, navigation or dialog follows.
			final JSONObject json = new JSONObject(result.getData());
			String info = new SafeJsonReader(json).getString("info");
			Logger.debug(PersonSetSecurity.logTag, "info=" + info);
			// There is no default branch, so a code not listed here does nothing, just like the
			// four log-only cases.
			switch (result.getCode()){
				case VERSIONLOW: {
					Logger.debug(PersonSetSecurity.logTag, "验证密保失败VERSIONLOW");
					break;
				}
				case OFFLINE: {
					Logger.debug(PersonSetSecurity.logTag, "验证密保失败OFFLINE");
					break;
				}
				case OK: {
					owner.showNotice("验证密保成功", LoadingToast.LoadState.LOAD_NOIMG);
					// qid is passed on and becomes the qid extra of the next screen.
					owner.runOnUiThread(new StartPayPwdActivityRunnable(this, qid));
					Logger.debug(PersonSetSecurity.logTag, "验证密保成功");
					break;
				}
				case FAILED: {
					// info, read before the switch, becomes the dialog's message.
					owner.runOnUiThread(new ContactServiceDialogRunnable(this, info));
					Logger.debug(PersonSetSecurity.logTag, "验证密保失败");
					break;
				}
				case TIMEOUT: {
					Logger.debug(PersonSetSecurity.logTag, "验证密保失败TIMEOUT");
					break;
				}
				case NOT_FOUND: {
					Logger.debug(PersonSetSecurity.logTag, "验证密保失败NOT_FOUND");
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
