/*
 * Builds the screen where a merchant issues vouchers, with a quantity, a per-voucher amount, an
 * optional title, an expiry and the supported projects. Three InputLimitWatcher instances clean up
 * typed text, then recompute the total, the below-one amount warning and fieldFilled, from which
 * updateSubmitState enables or greys out the submit button. Projects chosen in
 * SendVoucherSupportProject return through onActivityResult, replace selectedBeans and
 * selectedProjects, and refresh VoucherAdapter. submitVoucher sends quantity, amount, title,
 * endDate and the comma-joined ids of selected projects through RedPacketApi. A LocationService
 * started in initViews is stopped in onDestroy unless both RemindChecker checks pass.
 */
package com.qualarel.didi.business.promote;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.shop.MerchantRequest;
import com.qualarel.didi.business.view.ChatEditText;
import com.qualarel.didi.business.work.RemindChecker;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  发送代金卷
 * 
 */
public class SendVoucher extends BaseActivity {

	private EditText moneyEdit, titleEdit;
	EditText numEdit;
	private TextView totalMoneyText, allCountText, chooseProjectText;
	TextView validityText, errorMoneyTip;

	/**
	 * Shared by all three watchers. It is cleared while one of them rewrites its own field, so the
	 * callbacks fired by that setText skip both the cleanup and the lastText snapshot instead of
	 * recursing.
	 */
	private boolean updatingInput = true;
	private LinearLayout projectListLayout;
	
	private SendVoucher.VoucherAdapter voucherAdapter;
	private RelativeLayout supportProjectLayout;
	boolean submitEnabled = false;
	PromoteListView projectListView;
	LinearLayout projectListContainer;
	private TextView submitButton;
	/**
	 * The whole list returned by the project picker, unselected entries included. It is handed
	 * back to the picker the next time it opens.
	 */
	List selectedBeans;
	/**
	 * Only the entries flagged selected. This list backs VoucherAdapter and must be non-empty
	 * before submit is enabled.
	 */
	List selectedProjects;
	
	/**
	 * 各输入项是否已填写
	 * 
	 */
	Boolean[] fieldFilled;
	/**
	 * Height the project container is reset to when the selection becomes empty again.
	 */
	int listHeight;
	private Intent serviceIntent;
	Calendar calendar;
	
	ScrollView scrollView;

	/**
	 * Both dates are year-month-day with unpadded month and day. endDate is one month after
	 * startDate and is the expiry sent on submit.
	 */
	String startDate, endDate;
	/**
	 * Request code that links openProjectPicker to onActivityResult.
	 */
	final int ACTION_CHOOSE_PRJ = 210;
	DatePickerDialog datePicker;
	DatePickerDialog.OnDateSetListener dateSetListener = new ValidityDateListener(
			this);
	
	boolean pendingFlag = false;

	Handler projectHandler = new VoucherListHandler(this);
	
	Handler submitHandler = new PayResultHandler(this);
	@Override
	public void initViews() {
		// 设置标题栏
		setContentView(R.layout.send_voucher);
		TitleBarUtil.buildTitle(
				SendVoucher.this,
				getResources().getString(R.string.send_voucher_title), new FinishClickListener(this),
				R.drawable.selector_promote_help, new HelpClickListener(this));

		supportProjectLayout = (RelativeLayout) findViewById(R.id.send_red_packets_support_project_rl);
		moneyEdit = (EditText) findViewById(R.id.send_red_packets_money_edit);
		titleEdit = (EditText) findViewById(R.id.send_red_packets_title_edit);
		numEdit = (EditText) findViewById(R.id.send_red_packets_num_edit);
		allCountText = (TextView) findViewById(R.id.send_red_all_count_text);
		totalMoneyText = (TextView) findViewById(R.id.send_red_packets_mon_total);
		validityText = (TextView) findViewById(R.id.send_red_packets_term_of_validity_edit);
		chooseProjectText = (TextView) findViewById(R.id.send_voucher_choose_tv);
		projectListLayout = (LinearLayout) findViewById(R.id.send_red_packet_project_list_ll);
		submitButton = (TextView) findViewById(R.id.send_red_packets_submit);
		projectListView = (PromoteListView) findViewById(R.id.send_red_pack_list_view);
		errorMoneyTip = (TextView) findViewById(R.id.error_money_tip);
		projectListContainer = (LinearLayout) findViewById(R.id.send_red_pack_list_change_ll);
		scrollView = (ScrollView) findViewById(R.id.send_red_pack_scrollview);

		// Queued with post, so the runnable runs on the UI thread after initViews returns rather
		// than during view setup.
		projectListContainer.post(new LayoutHeightRunnable(this));

		// The intent is kept in a field so onDestroy can stop the same service.
		serviceIntent = new Intent(this, LocationService.class);
		startService(serviceIntent);
	}

	@Override
	public void initData() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Slots 0 and 1 follow the watcher types number and amount, and slot 3 holds the title.
		// Slot 2 is written by onActivityResult from the project selection. updateSubmitState reads
		// only the first three slots.
		fieldFilled = new Boolean[] { false, false, false, false };

		// 设置时间
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		
		// Calendar months are zero-based, hence the +1.
		startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
		// Shifts calendar one month ahead for endDate and the validity label. The shift is undone
		// below.
		calendar.add(Calendar.MONTH, 1);
		endDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);

		String validityTextValue = String.format(
				getResources().getString(R.string.send_red_packets_term_of_validity_tv), 
				calendar.get(Calendar.YEAR), 
				(calendar.get(Calendar.MONTH) + 1), 
				calendar.get(Calendar.DAY_OF_MONTH));
 		validityText.setText(validityTextValue);
 		
		// Puts calendar back on today after the one-month shift above.
		calendar.add(Calendar.MONTH, -1);
		
		selectedProjects = new ArrayList(); 
		selectedBeans = new ArrayList();
		voucherAdapter = new SendVoucher.VoucherAdapter();
		projectListView.setAdapter(voucherAdapter);
		
		// Starts the project request as soon as the lists and adapter exist.
		// VoucherProjectResponseForwarder receives the reply.
		loadProjects();
	}

	@Override
	public void initListeners() {
		// 点击选择支持的项目
		supportProjectLayout
				.setOnClickListener(new VoucherListClickListener(this));
		
		// 点击进入项目列表
		projectListLayout
				.setOnClickListener(new VoucherProjectListClickListener(this));
		
		// 设置有效期
		validityText.setOnClickListener(new DatePickerClickListener(this));

		// 提交
		submitButton.setOnClickListener(new SendClickListener(this));
		
		// 限定输入
		numEdit.addTextChangedListener(new InputLimitWatcher(10, 0));
		// The second argument picks the branch in afterTextChanged: 0 for quantity, 1 for amount,
		// 2 for title.
		moneyEdit.addTextChangedListener(new InputLimitWatcher(10, 1));
		titleEdit.addTextChangedListener(new InputLimitWatcher(10, 2));
	}
	
	/**
	 * Rows come from selectedProjects only. Each row shows the project name and its subtitle
	 * formatted into the price string.
	 */
	class VoucherAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return selectedProjects.size();
		}

		@Override
		public Object getItem(int position) {
			return selectedProjects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SendVoucher.ProjectViewHolder holder;
			VoucherItem item = (VoucherItem) selectedProjects.get(position);
			// 初始化
			if (convertView == null) {
				holder = new SendVoucher.ProjectViewHolder();
				convertView = LayoutInflater.from(SendVoucher.this).inflate(
						R.layout.send_voucher_support_project_universal, null);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.send_red_packets_support_project_item_type);
				holder.selectIcon = (ImageView) convertView
						.findViewById(R.id.send_red_packets_support_project_item_select);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.send_voucher_support_project_universal_price);
				convertView.setTag(holder);
			} else {
				holder = (SendVoucher.ProjectViewHolder) convertView.getTag();
			}
			holder.typeText.setText(item.getName());
			
			holder.priceText.setText(String.format(
					getResources().getString(R.string.send_voucher_support_project_item_price), item.getSubtitle()));
			
			return convertView;
		}
	}

	class ProjectViewHolder {
		TextView typeText;
		ImageView selectIcon;
		TextView priceText;
	}

	/**
	 * 数量，金额，标题最大输入数量控制类
	 * 
	 */
	class InputLimitWatcher implements TextWatcher {

		int maxLength;
		/**
		 * Snapshot of the amount text taken before each change. The amount branch compares against
		 * it to detect a newly typed dot.
		 */
		String lastText = "";

		int inputType;

		public InputLimitWatcher(int max, int type) {
			this.inputType = type;
			this.maxLength = max;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Skipped while a watcher is rewriting text, so the snapshot keeps the value from
			// before the user's own edit.
			if (updatingInput) {
				lastText = moneyEdit.getText().toString().trim();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			switch (inputType) {
			// 数量
			case 0:
				// The guard is cleared before any setText, so the nested callback caused by that
				// call falls through this branch.
				if (updatingInput) {
					updatingInput = false;

					String num = numEdit.getText().toString().trim();

					// Drops one leading zero per change unless the whole value is "0", e.g. "05"
					// becomes "5". The cursor then moves to the end.
					if ((!"0".equals(num) && num.startsWith("0"))) {
						num = num.substring(1, num.length());
						numEdit.setText(num);
						numEdit.setSelection(num.length());
					}

					// Cuts the quantity to 12 characters when needed.
					limitInput(numEdit, num, 12);

					updatingInput = true;
				}
				break;

			// 金额
			case 1:
				if (updatingInput) {
					updatingInput = false;

					String money = moneyEdit.getText().toString().trim();
					
					// The original length and cursor are kept so the cursor can be shifted back by
					// however many characters the cleanup removes.
					int inputlen = money.length();
					
					int cursor = moneyEdit.getSelectionStart();
					
					// Runs once per original character, so repeated leading zeros and extra
					// decimals are all removed. Example: "007.456" becomes "07.45" on the first
					// pass and "7.45" on the second. A value that starts with "0." keeps its zero.
					for(int i=0;i<inputlen;i++){
							
						if(!money.startsWith("0.") && money.startsWith("0") && money.length() >= 2){
							money = money.substring(1, money.length());
						}
						
						if(money.contains(".")){
							int dotpos = money.lastIndexOf(".");
							if(money.length() >= dotpos + 3){
								money = money.substring(0, dotpos + 3);
							}
						}
					}
					
					// A leading dot gets a zero in front, e.g. ".5" becomes "0.5".
					if(money.startsWith(".")){
						money = "0" + money;
						moneyEdit.setText(money);
					}else{
						// The field is written back only when the cleanup changed the text.
						if(!money.equals(moneyEdit.getText().toString().trim())){
							moneyEdit.setText(money);
						}
					}

					// Example: "007.456" with the cursor at 7 becomes "7.45"; three characters
					// were removed, so the cursor moves to 4. A prepended zero makes the
					// difference negative and moves the cursor one place right. Clamped at 0.
					int newCursor = Math.max(0, cursor - (inputlen - money.length()));
					
					// When this edit introduced the first dot, the cursor goes just after it, e.g.
					// position 3 in "12.".
					if(!lastText.contains(".") && money.contains(".")){
						moneyEdit.setSelection(money.indexOf(".") + 1 );
					}else{
						moneyEdit.setSelection(newCursor);
					}
					
					limitInput(moneyEdit, money, 12);

					updatingInput = true;
				}

				break;

			// 标题
			case 2:
				if (updatingInput) {
					updatingInput = false;

					String title = titleEdit.getText().toString();

					// Strips the characters ChatEditText rejects. A change in length shows that
					// something was removed.
					String parsered = ChatEditText.stripInvalidChars(title);

					// The title is rewritten only when it has reached 14 characters or when
					// stripping removed characters.
					if (titleEdit.getText().length() >= 14
							|| parsered.length() != titleEdit.getText()
									.toString().length()) {

						int prevLen = titleEdit.getText().toString().length();
						int afterLen = parsered.length();
						int lenDiff = (prevLen - afterLen); // 变化的长度
						// The cursor moves left by the number of removed characters, e.g. cursor 6
						// with 2 characters stripped gives 4.
						int cursorDiff = titleEdit.getSelectionStart()
								- lenDiff; // 变化后的光标位置

						if (titleEdit.getText().length() >= 14) {
							// 是否超过长度
							if (parsered.length() >= 14) {
								parsered = parsered.substring(0, 14);
								if (cursorDiff > parsered.length()) {
									cursorDiff = parsered.length();
								}
								// 超过输入长度提醒
								TipsToast.show(
										SendVoucher.this,
										getResources()
												.getString(
														R.string.send_red_packets_toast6),
										1);
							}

							titleEdit.setText(parsered);
							titleEdit.setSelection(cursorDiff);
						} else {

							titleEdit.setText(parsered);
							titleEdit.setSelection(cursorDiff);
						}
					}

					updatingInput = true;
				}

				break;
			default:
				break;
			}

			// Runs on every change to any of the three fields after its cleanup, so the warning
			// and the total see the rewritten text.
			checkMoneyTip();

			updateTotalMoney();

			// An empty field clears its slot. The title uses slot 3, which submit does not read.
			int slot = (inputType == 2) ? 3 : inputType;
			if (s.length() > 0) {
				fieldFilled[slot] = true;
				updateSubmitState();
			} else {
				fieldFilled[slot] = false;
				updateSubmitState();
			}

		}
	}

	/**
	 * 请求项目数据
	 * 
	 */
	final void loadProjects(){
		// Fetches the project data. The reply is routed through VoucherProjectResponseForwarder
		// back to this activity.
		MerchantRequest api = new MerchantRequest(
				new VoucherProjectResponseForwarder(this));
		api.setActivity(SendVoucher.this);
		api.startGet();
	}
	
	final void openProjectPicker(){
		Intent inten = new Intent();
		inten.setClass(SendVoucher.this, SendVoucherSupportProject.class);
		// Passes the full bean list and the number of projects currently selected.
		inten.putExtra("bean", (Serializable)selectedBeans);
		inten.putExtra("num", selectedProjects.size());
		// The result comes back in onActivityResult under ACTION_CHOOSE_PRJ.
		startActivityForResult(inten, ACTION_CHOOSE_PRJ);
	}
	
	/**
	 * 提交发送代金卷请求
	 * 
	 */
	final void submitVoucher(){
		RedPacketApi api = new RedPacketApi(new VoucherSubmitResponseForwarder(
				SendVoucher.this));	
		
		String shopIds = "";

		// Joins the ids of selected items with commas, e.g. ids 12 and 15 give "12,15". When
		// nothing is selected, shopIds stays empty.
		for (VoucherItem it : (List<VoucherItem>)selectedProjects) {
			if(it.isSelected()){
				if(shopIds.equals("")){
					shopIds = it.getId();
				}else{
					shopIds += ("," + it.getId());
				}
			}
		}
		
		
		String num = numEdit.getText().toString().trim();
		String name = titleEdit.getText().toString().trim();
		String money = moneyEdit.getText().toString().trim();
		
		// The title is optional; an empty one is replaced by a default string resource.
		if(TextUtils.isEmpty(name))
			name = getString(R.string.send_voucher_remarks_describe);
		
		api.setActivity(SendVoucher.this);
		// endDate is the one-month expiry computed in initData. The reply goes to
		// VoucherSubmitResponseForwarder.
		api.addRedPacketVoucher("2", name, "3", money, num, endDate, shopIds,
				"", "");
	}
	
	/**
	 * Parses a year-month-day string into epoch milliseconds in the default time zone, which also
	 * accepts the unpadded month and day built in initData. An unparsable string prints a stack
	 * trace and returns 0.
	 */
	final long parseDateMillis(String dateStr) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		Date date;
		long millis = 0;
		try {
			date = formatter.parse(dateStr);
			millis = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

	/**
	 * 更新总共的金额
	 * 
	 */
	private void updateTotalMoney() {

		String number = numEdit.getText().toString();
		String money = moneyEdit.getText().toString();
		
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");

		// 金额和领取数量都不为空时显示总金额
		if (!"".equals(number) && !"".equals(money)) {

			// BigDecimal keeps the product exact, e.g. quantity "3" and amount "2.50" give "7.50",
			// which MoneyFormatter.formatMoney then formats for display.
			String totalMoney = (new BigDecimal(number)).multiply(
					new BigDecimal(money)).toString();
			
			totalMoneyText.setText("￥" + MoneyFormatter.formatMoney(totalMoney));
		} else {
			// Shows zero while either the quantity or the amount is empty.
			totalMoneyText.setText("￥0.00");
		}
	}

	/**
	 * 检查金额是否小于1
	 * 
	 */
	private void checkMoneyTip() {
		String money = moneyEdit.getText().toString();
		
		if (!"".equals(money)) {
			// Any amount below 1, such as 0 or 0.5, shows the warning. An empty field hides it.
			double moneyNumber = Double.valueOf(money);

			if (moneyNumber < 1) {
				showMoneyError();
			} else {
				hideMoneyError();
			}
		} else {
			hideMoneyError();
		}
	}
	
	/**
	 * 显示金额小于1的错误
	 * 
	 */
	private void showMoneyError(){
		errorMoneyTip.setVisibility(View.VISIBLE);
		// The count text and the amount turn red together with the tip. hideMoneyError restores
		// both to grey.
		allCountText.setTextColor(getResources().getColor(R.color.main_red_color));
		moneyEdit.setTextColor(getResources().getColor(R.color.main_red_color));
	}
	
	/**
	 * 隐藏金额小于1的错误
	 * 
	 */
	private void hideMoneyError(){
		errorMoneyTip.setVisibility(View.GONE);
		allCountText.setTextColor(Color.parseColor("#666666"));
		moneyEdit.setTextColor(Color.parseColor("#666666"));
	}

	/**
	 * 当选项修改的时候更新提交按钮的状态
	 * 
	 */
	private void updateSubmitState() {
		// Submit needs the quantity, amount and project slots plus at least one selected project.
		// The title slot is not checked.
		if (fieldFilled[0] && fieldFilled[1] && fieldFilled[2] 
				&& selectedProjects.size() > 0) {
			// 已全部填写提交按钮激活
			submitButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
			submitButton.setTextColor(Color.WHITE);
			submitEnabled = true;
		} else {
			submitButton.setBackgroundResource(R.drawable.supproject_choose_bg_gray_corner);
			submitButton.setTextColor(Color.WHITE);
			submitEnabled = false;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent is ignored, as when the picker closes without setting a result, so the
		// current selection stays.
		if(data == null)
			return;
		
		if(requestCode == ACTION_CHOOSE_PRJ){
			// Replaces the previous selection entirely, then rebuilds selectedProjects from the
			// entries flagged selected.
			selectedBeans = (ArrayList)data.getSerializableExtra("bean");
			selectedProjects.clear();
			for(VoucherItem it : (List<VoucherItem>)selectedBeans){
				if(it.isSelected()){
					selectedProjects.add(it);
				}
			}
			voucherAdapter.notifyDataSetChanged();
	
			// With nothing selected, the prompt row comes back, the label reverts to "choose",
			// slot 2 is cleared and the container returns to listHeight.
			if(selectedProjects.size() == 0){
				projectListLayout.setVisibility(View.VISIBLE);
				chooseProjectText.setText(getResources().getString(
						R.string.send_voucher_choose_project));
				fieldFilled[2] = false;
				updateSubmitState();
				
				projectListContainer.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 
						listHeight));
			}else{
				// Otherwise the prompt row is hidden, the label switches to "update", slot 2 is
				// set and the container wraps the list.
				projectListLayout.setVisibility(View.GONE);
				chooseProjectText.setText(getResources().getString(
						R.string.send_voucher_update_project));
				fieldFilled[2] = true;
				updateSubmitState();
				
				projectListContainer.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The service keeps running only when the remind check for 0 and the GPS check both pass;
		// if either fails, the service is stopped.
		if (!RemindChecker.hasRemindFrom(BusinessApplication.getInstance().getUserInfo()
				.getRemindSetting(), 0)
				|| !RemindChecker.hasGpsEnabled(BusinessApplication.getInstance()
						.getUserInfo().getRemindSetting()))
			stopService(serviceIntent);
	}
	
	/**
	 * 输入限制
	 * 
	 * @param editText
	 * @param charSequence
	 * @param maxLength
	 */
	private void limitInput(EditText editText, String charSequence,
			int maxLength) {
		// Rewrites the field when its text has reached maxLength or when the given text differs in
		// length from the field's current text.
		if (editText.getText().length() >= maxLength
				|| charSequence.length() != editText.getText().toString()
						.length()) {

			int prevLen = editText.getText().toString().length();
			int afterLen = charSequence.length();
			int lenDiff = (prevLen - afterLen); // 变化的长度
			// The cursor moves back by the number of characters removed.
			int cursorDiff = editText.getSelectionStart() - lenDiff; // 变化后的光标位置

			if (editText.getText().length() >= maxLength) {
				// 超过输入长度
				if (charSequence.length() >= maxLength) {
					charSequence = charSequence.substring(0, maxLength);
					if (cursorDiff > charSequence.length()) {
						cursorDiff = charSequence.length();
					}
				}
				editText.setText(charSequence);
				editText.setSelection(cursorDiff);
			} else {
				editText.setText(charSequence);
				editText.setSelection(cursorDiff);
			}
		}
	}
}
