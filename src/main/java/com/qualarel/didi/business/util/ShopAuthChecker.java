/*
 * Decides from the logged-in user's auth status whether an action may proceed. Status "2" runs the
 * callback at once. "0" or "3" shows a two-button dialog whose listener can open certification,
 * "1" shows a one-button notice, and any other status does nothing.
 */
package com.qualarel.didi.business.util;

import android.content.Context;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.business.view.RemindOneDialog;

public class ShopAuthChecker {

	public interface AuthCallback {
		void onAuthorized();
	}

	public void checkShopAuth(Context context, AuthCallback authCallback,
			String title, String content) {
		// The status must not be null, since equals is called on it directly.
		String auth = BusinessApplication.getInstance().getUserInfo().getAuthStatus();
		if (auth.equals("2")) {
			authCallback.onAuthorized();

		} else {
			if (auth.equals("0") || "3".equals(BusinessApplication.getInstance().getUserInfo().getAuthStatus())) {

				// The passed title and content are overwritten here, so the dialog text always
				// comes from string resources.
				title = context.getString(R.string.shop_main_auth_fuwu_title);
				content = context
						.getString(R.string.shop_main_auth_addfuwu_content);
				String confirm_text = context
						.getString(R.string.dialog_for_isauth_dimiss);
				String cancel_text = context
						.getString(R.string.dialog_shop_add_server_ljrz);
				RemindDialog remindDialog = new RemindDialog(context, content,
						confirm_text, cancel_text, new AuthDialogListener(
								this, context));

				remindDialog.show();
			}

			else if (auth.equals("1")) {
				title = context
						.getResources()
						.getString(R.string.shop_main_authed_fuwu_title);
				content = context
						.getResources()
						.getString(R.string.shop_main_authed_fenxiao_content);
				String knowText = context
						.getResources()
						.getString(R.string.send_red_packets_zhidao);
				RemindOneDialog remindOneDialog = new RemindOneDialog(context,
						content, "", knowText, null);
				remindOneDialog.show();
			}
		}

	}
}
