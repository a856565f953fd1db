/*
 * Shows a modal alert telling the user the account has been disabled. Its title is the app name
 * followed by a conflict tip string. onCreate removes the window title and builds the dialog
 * through createDialog. That dialog cannot be cancelled by back or an outside touch, so its
 * confirm button, handled by LockDialogOkListener, is the only way out.
 */
package com.qualarel.didi.business.msg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.qualarel.didi.business.R;

public class LockDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
			
		String appname = getString(R.string.app_name);
		String tips = getString(R.string.xmpp_imservice_confilct_tips);
		
		Dialog dialog  = createDialog(this,appname+tips,"您的账号已被禁用");
		
		
		dialog.show();
	}
	
	//系统禁用
	public Dialog createDialog(Context context,String type,String content)
	{
		// The cast requires context to be an Activity; onCreate passes this.
		final Activity activity = (Activity)context;
		// 构造出Bulider
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(type).setMessage(content);
		builder.setPositiveButton("确认", new LockDialogOkListener(this, activity));

		// 最后通过Bulider构造出Dialog   [这里用AlertDialog]
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		
		return dialog;
	}

}
