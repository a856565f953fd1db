/*
 * Shows a dialog where the user types how much of an MT balance to exchange; the balance is passed
 * in as a string. The constructor inflates the layout, stores its controls and the context, and
 * attaches one small listener class per control. Those listeners read and change this dialog's
 * package-private fields directly. ConfirmClickListener calls exchange with the typed count, and
 * CountTextWatcher compares the count with mtBalance to enable or disable confirmButton.
 */
package com.qualarel.didi.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.notice.BaseNoticeDialog;

// 用一个自定义的样式实现一个Android对话框
public class ExchangeDialog extends BaseNoticeDialog {
	private View rootView;

	private ApiClient exchangeRequest;

	/**
	 * confirmButton, countInput, context, mtBalance and filterEnabled are package-private because
	 * the listener classes in this package read or write them.
	 */
	TextView confirmButton;
	private TextView cancelButton;

	EditText countInput;

	private TextView serviceLink;
	private TextView balanceView;
	private ImageView closeIcon;
	Context context;

	/**
	 * The balance is kept as text. CountTextWatcher parses it with Double.valueOf only when it is
	 * non-empty.
	 */
	String mtBalance;
	 /**
	  * ExchangeHandler casts context to PersonMyMt when it gets message 1, so the dialog has to be
	  * opened from that screen for that message to work.
	  */
	 Handler handler = new ExchangeHandler(this);
	/**
	 * filterEnabled is the re-entry guard that CountTextWatcher uses around its own setText call.
	 */
	boolean filterEnabled = true;

	
	/**
	 * 0 is passed as the style to BaseNoticeDialog.
	 */
	public ExchangeDialog(Context context, String mtBalance) {		
		super(context, 0);
		this.context = context;
		this.mtBalance = mtBalance;
		rootView = getLayoutInflater().inflate(R.layout.popupwindow_duihuanyue, null);
		setContentView(rootView);
		confirmButton = (TextView) rootView.findViewById(R.id.queding);
		cancelButton = (TextView) rootView.findViewById(R.id.quxiao);
		countInput = (EditText) rootView.findViewById(R.id.ed_duihuansl);
		closeIcon = (ImageView) rootView.findViewById(R.id.close_dialog);
		serviceLink = (TextView) rootView.findViewById(R.id.read_serve);
		// This sets the underline flag on the service link's text paint.
		serviceLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		balanceView = (TextView) rootView.findViewById(R.id.shengyumt);
		balanceView.setText(mtBalance+"MT");
		countInput.setHint("剩余马蹄"+mtBalance+"MT");
		bindListeners();
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		serviceLink.setOnClickListener(new ServiceLinkClickListener(this));
		closeIcon.setOnClickListener(new CloseClickListener(this));
		// The text watcher is added last, after every control it touches has been looked up.
		countInput.addTextChangedListener(new CountTextWatcher(this));
	}
	
	@Override
	protected View createContentView() {
		return rootView;
	}

	/**
	 * Each call builds a new ApiClient with an ExchangeResultHandler for this dialog. context must
	 * be an Activity, or the cast throws ClassCastException.
	 */
	void exchange(String count) {
		exchangeRequest = new ApiClient(new ExchangeResultHandler(this));
		exchangeRequest.setActivity((Activity) context);
		exchangeRequest.setDialogTitle("兑换中");
		exchangeRequest.exchangeMt(count);
	}

	/**
	 * The keyboard is hidden using the tapped view's context and window token.
	 */
	void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
