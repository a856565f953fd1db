/*
 * Builds a form that sends a money voucher to a group of customers whose count and ids come from
 * the launching Intent extras "clientNum" and "clientIds". The form collects a per-customer
 * amount, an optional title, a validity end date one month ahead and at least one supported
 * project. initData relies on the views looked up in initViews. Two InputLimitWatcher instances
 * clean the amount and title, refresh the total, set validFlags and call refreshSubmitState, which
 * enables submit only when the amount and project checks pass. Project choice round-trips through
 * SendVoucherSupportProject under request code 210, and submitVoucher joins the chosen project ids
 * into a comma list for RedPacketApi. The shared textGuard flag keeps each watcher from
 * reprocessing the text it writes back with setText.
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.ChatEditText;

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
 * 向选定的顾客发放超级红包
 */
@SuppressWarnings("unchecked")
public class SendVoucherForClient extends BaseActivity {

	private EditText moneyEdit;
	private EditText titleEdit;
	private TextView allCountView;
	TextView validityView;
	TextView errorTipView;
	private TextView clientNumView;
	private TextView totalAmountView;
	private TextView submitButton;
	private TextView projectTipView;
	private RelativeLayout supportProjectLayout;
	private LinearLayout projectListLayout;
	private ProjectAdapter projectAdapter;
	PromoteListView projectListView;
	/**
	 * Customer count as text, shown as-is and parsed with new BigDecimal in updateTotalAmount, so
	 * it must be empty or a decimal number string there.
	 */
	private String clientNum;
	/**
	 * Passed unchanged as the last argument of addCustomerRedPacket.
	 */
	private String clientIds;
	/**
	 * Shared by both watchers. It is cleared while a watcher rewrites its own field, so the nested
	 * afterTextChanged caused by setText skips the rewrite block, and it is set again when the
	 * watcher finishes.
	 */
	private boolean textGuard = true;
	/**
	 * Holds the state last chosen by refreshSubmitState, true only when the blue background was
	 * applied.
	 */
	boolean submitEnabled = false;
	/**
	 * Index 0 is set by the money watcher (mode 0). Index 1 is set by onActivityResult. Index 2
	 * is set by the title watcher (mode 1). Indexes 0 and 1 must be true before submit turns on.
	 */
	Boolean[] validFlags;
	ScrollView scrollView;
	LinearLayout projectChangeLayout;
	/**
	 * Fixed height given back to projectChangeLayout when the checked project list becomes empty.
	 */
	int changeLayoutHeight;
	DatePickerDialog datePicker;
	Calendar calendar;
	/**
	 * Written as year-month-day with no zero padding (month 3 is "3", not "03"); endDate is the
	 * value sent with the voucher.
	 */
	String startDate, endDate;
	/**
	 * Full list returned by the picker, including unselected entries; it is sent back to the
	 * picker on the next open so earlier choices survive.
	 */
	List selectedProjects;
	/**
	 * Only the entries flagged selected, rebuilt on each picker result; ProjectAdapter and
	 * refreshSubmitState read it.
	 */
	List checkedProjects;
	boolean pending = false;

	/** 日期选择器监听器 */
	DatePickerDialog.OnDateSetListener dateSetListener = new ValidityDateSetListener(
			this);
	Handler handler = new ChooseListHandler(this);

	/**
	 * 初始化界面
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.send_voucher_for_client);
		TitleBarUtil.buildTitle(
				this,
				getResources().getString(R.string.send_voucher_title),
				new ClientVoucherFinishClickListener(this),
				R.drawable.selector_promote_help, 
				new ClientVoucherHelpClickListener(this));
		moneyEdit = (EditText) findViewById(R.id.send_red_packets_money_edit);
		titleEdit = (EditText) findViewById(R.id.send_red_packets_title_edit);
		allCountView = (TextView) findViewById(R.id.send_red_all_count_text);
		validityView = (TextView) findViewById(R.id.send_red_packets_term_of_validity_edit);
		clientNumView = (TextView) findViewById(R.id.send_red_packets_for_client_title_num);
		totalAmountView = (TextView) findViewById(R.id.send_red_packets_mon_total);
		submitButton = (TextView) findViewById(R.id.send_red_packets_submit);
		projectTipView = (TextView) findViewById(R.id.send_voucher_for_client_tv);
		supportProjectLayout = (RelativeLayout) findViewById(R.id.send_red_packets_support_project_rl);
		projectListLayout = (LinearLayout) findViewById(R.id.send_red_packet_project_list_ll);
		projectListView = (PromoteListView) findViewById(R.id.send_red_pack_list_view);
		errorTipView = (TextView) findViewById(R.id.error_money_tip);
		projectChangeLayout = (LinearLayout) findViewById(R.id.send_red_pack_list_change_ll);
		scrollView = (ScrollView) findViewById(R.id.send_red_pack_scrollview);
		// post defers LayoutMeasureTask until the view is attached and laid out, when its size can
		// be read.
		projectChangeLayout.post(new LayoutMeasureTask(this));
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// Keeps the keyboard hidden when the screen opens, even though the form starts with edit
		// fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// 初始化有效期变量
		calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1 when formatting both strings.
		calendar.setTimeInMillis(System.currentTimeMillis());
		startDate = new StringBuilder().append(calendar.get(Calendar.YEAR))
				.append("-").append((calendar.get(Calendar.MONTH) + 1))
				.append("-").append(calendar.get(Calendar.DATE)).toString();
		// Calendar.add clamps the day to the target month, so day 31 becomes the last day of a
		// shorter following month.
		calendar.add(Calendar.MONTH, 1);
		endDate = new StringBuilder().append(calendar.get(Calendar.YEAR))
				.append("-").append((calendar.get(Calendar.MONTH) + 1))
				.append("-").append(calendar.get(Calendar.DATE)).toString();
		String validityTitle = String.format(
				getResources().getString(
						R.string.send_red_packets_term_of_validity_tv),
				calendar.get(Calendar.YEAR),
				(calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE));
		validityView.setText(validityTitle);
		// Moves the calendar back to the current month; after a clamp in the step above, the day
		// keeps the clamped value rather than today's.
		calendar.add(Calendar.MONTH, -1);

		clientNum = getIntent().getStringExtra("clientNum");
		clientIds = getIntent().getStringExtra("clientIds");
		clientNumView.setText(clientNum);
		checkedProjects = new ArrayList<VoucherItem>();
		selectedProjects = new ArrayList<VoucherItem>();
		projectAdapter = new ProjectAdapter();
		projectListView.setAdapter(projectAdapter);
		loadProjects();
		// All three flags start false, so submit starts disabled until both watchers and the
		// picker report valid input.
		validFlags = new Boolean[] { false, false, false };
	}

	/**
	 * 绑定监听器
	 */
	@Override
	public void initListeners() {
		validityView.setOnClickListener(new ClientVoucherDatePickerClickListener(this));
		supportProjectLayout.setOnClickListener(new ClientVoucherSupportProjectClickListener(this));
		projectListLayout.setOnClickListener(new ClientVoucherProjectListClickListener(this));
		submitButton.setOnClickListener(new ClientVoucherSendClickListener(this));
		// The max of 10 is stored in each watcher, but the limits actually applied are 12
		// characters for the amount (via limitInput) and 14 for the title.
		moneyEdit.addTextChangedListener(new InputLimitWatcher(10, 0));
		titleEdit.addTextChangedListener(new InputLimitWatcher(10, 1));
	}

	/**
	 * 打开选择项目页面
	 */
	final void openSupportProjectPicker() {
		// Sends the full list and the current checked count; the picker's answer comes back in
		// onActivityResult under the same code 210.
		Intent intent = new Intent();
		intent.setClass(SendVoucherForClient.this,
				SendVoucherSupportProject.class);
		intent.putExtra("bean", (Serializable) selectedProjects);
		intent.putExtra("num", checkedProjects.size());
		startActivityForResult(intent, 210);
	}

	/**
	 * 将日期字符串解析为毫秒数
	 */
	final long parseDateMillis(String str) {
		// Returns 0 when the string cannot be parsed. SimpleDateFormat is lenient by default and
		// accepts unpadded numbers, so strings in the startDate format parse to local midnight.
		long result = 0;
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = formatter.parse(str);
			result = date.getTime();
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 加载超级红包支持项目
	 */
	final void loadProjects() {
		// ResultMessageCallback receives the project list loaded by this request.
		RedPacketApi dataLoader = new RedPacketApi(new ResultMessageCallback(this));
		dataLoader.setActivity(this);
		dataLoader.startGet();
	}

	/**
	 * 发送红包
	 */
	final void submitVoucher() {
		RedPacketApi dataLoader = new RedPacketApi(new ResultUiCallback(this));
		// Builds a comma-separated id list from checked items still flagged selected, e.g. ids 4
		// and 7 give "4,7"; it stays empty if none are flagged.
		String kinds = "";
		for (VoucherItem item : (List<VoucherItem>) checkedProjects) {
			if (!item.isSelected())
				continue;
			if (kinds.equals("")) {
				kinds = item.getId();
			} else {
				kinds = new StringBuilder(String.valueOf(kinds)).append(",")
						.append(item.getId()).toString();
			}
		}
		// A blank title is replaced by the default remark string, which is why the title is not
		// required for submit.
		String remarks = titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(remarks)) {
			remarks = getString(R.string.send_voucher_remarks_describe);
		}
		dataLoader.setActivity(this);
		// Sends the trimmed amount as the per-customer value together with the customer count,
		// endDate, project ids and customer ids.
		dataLoader.addCustomerRedPacket(remarks, "1", moneyEdit.getText()
				.toString().trim(), clientNum, endDate, kinds, clientIds);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are ignored; resultCode is not checked, so any result that carries
		// data is applied.
		if (data != null) {
			switch (requestCode) {
			case 210: // 选择支持项目
				// Replaces the full list with the picker's copy, then rebuilds checkedProjects
				// from the entries it marks selected before the adapter is told to redraw.
				selectedProjects = (ArrayList<VoucherItem>) data
						.getSerializableExtra("bean");
				checkedProjects.clear();
				for (VoucherItem item : (List<VoucherItem>) selectedProjects) {
					if (item.isSelected()) {
						checkedProjects.add(item);
					}
				}
				projectAdapter.notifyDataSetChanged();
				// With nothing checked, the choose tip and list layout are shown, flag 1 is
				// cleared and the saved height restored. Otherwise the layout collapses to wrap
				// the chosen rows and flag 1 is set.
				if (checkedProjects.size() == 0) {
					projectListLayout.setVisibility(View.VISIBLE);
					projectTipView.setText(getResources().getString(
							R.string.send_voucher_choose_project));
					validFlags[1] = false;
					refreshSubmitState();
					projectChangeLayout.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, changeLayoutHeight));
				} else {
					projectListLayout.setVisibility(View.GONE);
					projectTipView.setText(getResources().getString(
							R.string.send_voucher_update_project));
					validFlags[1] = true;
					refreshSubmitState();
					projectChangeLayout.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * 更新总金额
	 */
	private void updateTotalAmount() {
		// Multiplies customer count by the per-customer amount with BigDecimal, which keeps
		// decimal digits exact; e.g. 3 customers at 12.50 give 37.50 before MoneyFormatter formats
		// it.
		String num = clientNum;
		String price = moneyEdit.getText().toString();
		DecimalFormat df = new DecimalFormat("#.00");
		if ("".equals(num) || "".equals(price)) {
			totalAmountView.setText("￥0.00");
		} else {
			String total = new BigDecimal(num).multiply(new BigDecimal(price))
					.toString();
			totalAmountView.setText("￥" + MoneyFormatter.formatMoney(total));
		}
	}

	/**
	 * 刷新提交按钮样式
	 */
	public void refreshSubmitState() {
		// Needs flags 0 (amount) and 1 (projects) plus a non-empty checked list; flag 2 (title) is
		// not consulted, so the title stays optional. Both branches keep white text, and only the
		// background shows the state.
		if (validFlags[0] && validFlags[1] && checkedProjects.size() > 0) {
			submitButton
					.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
			submitButton.setTextColor(Color.WHITE);
			submitEnabled = true;
		} else {
			submitButton.setBackgroundResource(R.drawable.supproject_choose_bg_gray_corner);
			submitButton.setTextColor(Color.WHITE);
			submitEnabled = false;
		}
	}

	/**
	 * 限制输入框长度，并设置过滤后的文本
	 */
	private void limitInput(EditText editText, String filtered, int max) {
		// Acts only when the field has reached max or filtering changed its length. The cursor
		// shifts left by the number of removed characters. When the filtered text is at least max
		// it is cut to max and the cursor clamped, e.g. max 12 and 13 filtered characters keep the
		// first 12 with the cursor at 12.
		if (editText.getText().length() >= max
				|| filtered.length() != editText.getText().toString().length()) {
			int disLength = editText.getText().toString().length()
					- filtered.length();
			int cursorIndex = editText.getSelectionStart() - disLength;
			if (editText.getText().length() >= max) {
				if (filtered.length() >= max) {
					filtered = filtered.substring(0, max);
					if (cursorIndex > filtered.length()) {
						cursorIndex = filtered.length();
					}
				}
				editText.setText(filtered);
				editText.setSelection(cursorIndex);
			} else {
				editText.setText(filtered);
				editText.setSelection(cursorIndex);
			}
		}
	}

	/**
	 * 红包项目列表适配器
	 * 
	 */
	class ProjectAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Rows come from checkedProjects, so only the projects chosen in the picker are
			// listed.
			return checkedProjects.size();
		}

		@Override
		public Object getItem(int position) {
			return checkedProjects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final VoucherItem item = (VoucherItem) checkedProjects.get(position);
			View view;
			final ProjectViewHolder viewHolder;
			// A fresh row is inflated only when there is no recycled view; recycled rows reuse the
			// holder stored in the view's tag.
			if (convertView == null) {
				viewHolder = new ProjectViewHolder();
				view = LayoutInflater.from(SendVoucherForClient.this).inflate(
						R.layout.send_voucher_support_project_universal, null);
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.send_red_packets_support_project_item_type);
				viewHolder.checkView = (ImageView) view
						.findViewById(R.id.send_red_packets_support_project_item_select);
				viewHolder.priceView = (TextView) view
						.findViewById(R.id.send_voucher_support_project_universal_price);

				view.setTag(viewHolder); // 绑定ViewHolder对象
			} else {
				view = convertView;
				viewHolder = (ProjectViewHolder) view.getTag();
			}
			viewHolder.nameView.setText(item.getName());
			// The item's subtitle is formatted into the price string resource for display.
			viewHolder.priceView.setText(String.format(getResources().getString(
					R.string.send_voucher_support_project_item_price),
					item.getSubtitle()));
			return view;
		}
	}

	/**
	 * 红包项目列表适配器ViewHolder
	 * 
	 */
	class ProjectViewHolder {
		TextView nameView;
		TextView priceView;
		ImageView checkView;
	}

	/**
	 * 输入限制
	 * 
	 */
	class InputLimitWatcher implements TextWatcher {
		/** 编辑框输入最大长度 */
		int maxLength;
		/** 输入框类型 */
		int mode;
		/** 记录上次输入的文本 */
		String lastText = "";

		/**
		 * 
		 * @param max
		 *            最大长度
		 * @param type
		 *            1代表输入标题，0代表输入金额
		 */
		public InputLimitWatcher(int max, int type) {
			// mode picks the afterTextChanged branch and the validFlags slot: 0 uses slot 0 and 1
			// uses slot 2.
			mode = type;
			maxLength = max;
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (textGuard) {
				// Records the amount text before the edit so afterTextChanged can tell when the
				// first decimal point was just typed.
				lastText = moneyEdit.getText().toString().trim();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			switch (mode) {
			case 0: // 输入金额
				if (textGuard) {
					textGuard = false;
					String input = moneyEdit.getText().toString().trim();
					int oldLength = input.length(); // 原输入长度
					int cursorIndex = moneyEdit.getSelectionStart();
					// Runs the cleanup once per original character so that several leading zeros
					// all go, e.g. "007" → "07" → "7". A single "0" and a "0." prefix stay, and
					// anything beyond two digits after the last point is cut, e.g. "1.234" →
					// "1.23".
					for (int i = 0; i < oldLength; i++) {
						if (!input.startsWith("0.")) {
							if (input.startsWith("0") && input.length() >= 2) {
								input = input.substring(1, input.length());
							}
						}
						if (input.contains(".")) {
							int index = input.lastIndexOf(".");
							if (input.length() >= (index + 3)) {
								input = input.substring(0, index + 3);
							}
						}
					}
					// ".5" becomes "0.5"; this also makes the new text longer, so outLength below
					// can be negative and push the cursor right.
					if (input.startsWith(".")) {
						input = "0" + input; // 小数点前加0
						moneyEdit.setText(input);
					} else if (!input.equals(moneyEdit.getText().toString()
							.trim())) {
						moneyEdit.setText(input);
					}
					// Moves the original cursor left by the number of characters removed, never
					// below 0.
					int outLength = oldLength - input.length();
					int realIndex = Math.max(0, cursorIndex - outLength);
					// 输入第一个小数点时
					if (!lastText.contains(".") && input.contains(".")) {
						// When the first point appears the cursor jumps just after it, e.g. typing
						// "." after "12" leaves the cursor at 3.
						moneyEdit.setSelection(input.indexOf(".") + 1);
					} else {
						moneyEdit.setSelection(realIndex);
					}
					// 限制输入长度
					limitInput(moneyEdit, input, 12);
					textGuard = true;
				}
				break;

			case 1: // 输入标题
				if (textGuard) {
					// The title is filtered with ChatEditText.stripInvalidChars and capped at 14
					// characters; the toast fires only when the filtered text itself reaches 14.
					textGuard = false;
					String chatStr = ChatEditText.stripInvalidChars(titleEdit
							.getText().toString());
					if (titleEdit.getText().length() >= 14
							|| chatStr.length() != titleEdit.getText()
									.toString().length()) {
						// 输入长度大于最大长度，减去过滤掉的无效字符的长度
						int disLength = titleEdit.getText().toString().length()
								- chatStr.length();
						// 当前光标位置减去过滤掉的无效字符的总长度
						int cursorIndex = titleEdit.getSelectionStart()
								- disLength;

						if (titleEdit.getText().length() >= 14) {
							if (chatStr.length() >= 14) {
								chatStr = chatStr.substring(0, 14);
								if (cursorIndex > chatStr.length()) {
									cursorIndex = chatStr.length();
								}
								// 提示超出长度
								TipsToast.show(
										SendVoucherForClient.this,
										getResources()
												.getString(
														R.string.send_red_packets_toast6),
										1);
							}
							// 输入字符串超过限制，设定为当前过滤后的值
							titleEdit.setText(chatStr);
							titleEdit.setSelection(cursorIndex);

						} else {
							// 没有超过限制，而且包含非法字符，设置字符串过滤后的值
							titleEdit.setText(chatStr);
							titleEdit.setSelection(cursorIndex);
						}
					}
					textGuard = true;
				}
				break;

			default:
				break;
			}
			if (mode == 0) {
				String money = moneyEdit.getText().toString().trim();
				// Any cleaned amount starting with 0, such as "0" or "0.5", is shown in red with
				// the error tip, but the text is kept as typed.
				if (money.startsWith("0")) {
					errorTipView.setVisibility(View.VISIBLE);
					allCountView.setTextColor(getResources().getColor(
							R.color.main_red_color));
					moneyEdit.setTextColor(getResources().getColor(
							R.color.main_red_color));
				} else {
					errorTipView.setVisibility(View.GONE);
					allCountView.setTextColor(0xff666666);
					moneyEdit.setTextColor(0xff666666);
				}
			}

			// The total is refreshed after every change to either field, so a title edit also
			// recomputes it.
			updateTotalAmount();
			if (s.length() > 0)

			{
				// The slot tracks only whether the field is non-empty, so an amount like "0.5"
				// still sets flag 0 while the red warning is shown.
				validFlags[mode == 1 ? 2 : mode] = true;
				refreshSubmitState();
			} else

			{
				validFlags[mode == 1 ? 2 : mode] = false;
				refreshSubmitState();
			}

		}
	}
}
