/*
 * Builds a two-button alert dialog from a fixed layout and shows it with caller-supplied title,
 * message and button texts. The constructor inflates the layout, finds the views and wires both
 * buttons to the separate confirm and cancel click handlers. Those handlers read the
 * package-private listener field that display stores just before showing the dialog. Either button
 * reports to that listener and then closes the dialog. Touching outside the dialog never closes
 * it, and the back key closes it only when the constructor's cancelable flag is true.
 */
package com.qualarel.didi.payment.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.qualarel.didi.payment.R;

/**
 * <支付对话框>
 */
public class PayAlertDialog extends Dialog {

	private Button okButton;
	private Button cancelButton;
	private TextView messageView;
	private TextView titleView;

	public PayAlertDialog(Context context, boolean cancelable) {
		super(context, R.style.DialogTransparentTheme);
		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.pay_alert_dialog_new);
		setup();
		
		// 设置对话框参数
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);

		// 初始化对象
		okButton = (Button) findViewById(R.id.pay_dialog_ok);
		cancelButton = (Button) findViewById(R.id.pay_dialog_cancle);

		// Both handlers keep a reference to this dialog and read its listener field only at click
		// time, so the listener can be set after wiring.
		okButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));

		// 提示文字和标题
		messageView = (TextView) findViewById(R.id.pay_dialog_msg);
		titleView = (TextView) findViewById(R.id.pay_dialog_title);
	}

	private void setup() {
	}

	public interface ClickListener {
		public void onConfirm(View view);

		public void onCancel(View view);
	}

	/**
	 * Shared with the click handlers in this package; when it is null, a click just dismisses the
	 * dialog.
	 */
	ClickListener listener;

	/**
	 * 显示对话框
	 * 
	 * @param title
	 *            标题
	 * @param text
	 *            文本内容
	 * @param cancel
	 *            取消按钮文本
	 * @param confirm
	 *            确认按钮文本
	 * @param listener
	 *            按钮监听
	 */
	public void display(String title, CharSequence text, final String cancel,
			String confirm, ClickListener listener) {
		this.setTitleText(title);
		this.setMessage(text);
		// An empty or null cancel text leaves the cancel button's visibility and label as the
		// layout defines them; only a non-empty text makes it visible.
		if (!TextUtils.isEmpty(cancel)) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(cancel);
		}

		if (!TextUtils.isEmpty(confirm)) {
			okButton.setText(confirm);
		}
		// The listener is stored before show, so no click can reach the handlers while the field
		// still holds an older value.
		this.setListener(listener);
		this.show();
	}
	
	/**
	 * <设置监听按钮>
	 * @param listener 点击事件监听
	 */
	private void setListener(ClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置对话框的消息内容
	 * 
	 * @param text
	 */
	private void setMessage(CharSequence text) {
		// Empty or null text leaves whatever message the view already shows.
		if (!TextUtils.isEmpty(text)) {

			if (text instanceof String) {
				// For a String, length picks the layout: "支付成功" has length 4 and is set unchanged.
				// A 15-character text goes through the second branch, and a 30-character text goes
				// through the third. Both branches prefix a tab and switch to left, vertically
				// centred gravity. A non-String CharSequence, such as styled text, is set as is.
				if (text.length() <= 10) {
					// 只显示一行，文件居中
					messageView.setText(text);
				} else if (text.length() <= 21) {
					// 显示两行，文字居左
					messageView.setText("\t" + text);
					messageView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				} else {
					// 显示三行，文件居左
					messageView.setText("\t" + text);
					messageView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				}

			} else {
				messageView.setText(text);
			}

		}

	}
	
	/**
	 * 设置对话框的标题
	 * 
	 * @param title
	 */
	private void setTitleText(CharSequence title) {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}
	
}
