/*
 * Lets the user build a list of time ranges and returns them to the calling screen. The int extra
 * "dateType.key" (default 100) picks the mode: 100 opens time pickers and 101 opens date pickers
 * for the start and end fields. The add button turns the two filled fields into a ShopDate row in
 * the list, and in mode 101 it disables itself after one row. Back joins the rows into the
 * "chooseDate.key" result and finishes.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.ShopDate;
import com.qualarel.didi.business.view.DateTimePickerPopup;

import java.util.ArrayList;
import java.util.List;

public class ShopDateChooseActivity extends BaseActivity {
	private ListView listView;
	CommonListAdapter adapter;
	TextView startTimeView;
	TextView endTimeView;
	View addButton;
	List dateList;
	private Intent intent;
	/**
	 * Static, so the mode is shared by every instance and is overwritten whenever initViews reads
	 * a new intent.
	 */
	static int dateType;

	/**
	 * One handler serves the start field, the end field and the add button, telling them apart by
	 * view id.
	 */
	class DateClickListener implements View.OnClickListener {
		final ShopDateChooseActivity outer = ShopDateChooseActivity.this;
		private DateClickListener() {
		}

		@Override
		public void onClick(View v) {
			// A dateType other than 100 or 101 opens no picker for either field.
			if (v.getId() == R.id.act_shopadd_meal_details_cannot_use_tv_start_time) {
				if (dateType == 100) {
					DateTimePickerPopup popup = new DateTimePickerPopup(
							ShopDateChooseActivity.this,
							new StartTimePickListener(this));
					popup.showAtLocation((View) findViewById(R.id.act_shopadd_meal_details_cannot_use_ll),
							Gravity.BOTTOM, 0, 0);
				} else if (dateType == 101) {
					DateTimePickerPopup popup = new DateTimePickerPopup(
							ShopDateChooseActivity.this,
							new StartDatePickListener(this));
					popup.showAtLocation((View) findViewById(R.id.act_shopadd_meal_details_cannot_use_ll),
							Gravity.BOTTOM, 0, 0);
				}
			} else if (v.getId() == R.id.act_shopadd_meal_details_cannot_use_tv_end_time) {
				if (dateType == 100) {
					DateTimePickerPopup popup = new DateTimePickerPopup(
							ShopDateChooseActivity.this,
							new EndTimePickListener(this));
					popup.showAtLocation((View) findViewById(R.id.act_shopadd_meal_details_cannot_use_ll),
							Gravity.BOTTOM, 0, 0);
				} else if (dateType == 101) {
					DateTimePickerPopup popup = new DateTimePickerPopup(
							ShopDateChooseActivity.this,
							new EndDatePickListener(this));
					popup.showAtLocation((View) findViewById(R.id.act_shopadd_meal_details_cannot_use_ll),
							Gravity.BOTTOM, 0, 0);
				}
			} else if (v.getId() == R.id.act_shopadd_meal_details_cannot_use_btn_add) {
				// 在此做添加日期操作
				if (startTimeView.getText() != null
						&& startTimeView.getText().length() > 0) {
					// Start is checked before end, so with both fields empty only the start-time
					// toast shows.
					if (endTimeView.getText() != null
							&& endTimeView.getText().length() > 0) {
						ShopDate bean = new ShopDate(startTimeView.getText()
								.toString(), endTimeView.getText().toString());
						dateList.add(bean);
						logDebug("beans.size():" + dateList.size());
						// 类型为日期时只能添加一条有效日期信息
						if (dateType == 101) {
							// This class never enables the button again, so in mode 101 the list
							// stays at one row for the life of the screen.
							addButton.setEnabled(false);
						}
						adapter.notifyDataSetChanged();
						logDebug(bean.toString());
						// Clearing both fields means the next add needs a fresh start and end
						// pick.
						startTimeView.setText("");
						endTimeView.setText("");
					} else {
						showToast("请输入结束时间");
					}

				} else {
					showToast("请输入开始时间");
				}
			}
		}
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_meals_add_meal_details_cannot_use);
		intent = getIntent();
		// A missing extra falls back to 100, the time-picker mode.
		dateType = intent.getIntExtra("dateType.key", 100);

		TitleBarUtil.buildTitle(this, "选择时间", new DateBackListener(this));
		startTimeView = (TextView) findView(R.id.act_shopadd_meal_details_cannot_use_tv_start_time);
		endTimeView = (TextView) findView(R.id.act_shopadd_meal_details_cannot_use_tv_end_time);
		addButton = findView(R.id.act_shopadd_meal_details_cannot_use_btn_add);
		listView = (ListView) findView(R.id.act_shopadd_meal_details_cannot_use_lv);
	}

	@Override
	public void initData() {
		// The list must exist before initAdapter, which gives this same list to the adapter; adds
		// in the click handler change it and notifyDataSetChanged redraws.
		dateList = new ArrayList();
		initAdapter();
	}

	/**
	 * Joins each row as start-end with a newline between rows and none after the last, so two rows
	 * give "A-B\nC-D". An empty list sets no result, so the caller sees the default cancelled
	 * result. The screen finishes in both cases.
	 */
	final void returnResult() {
		Intent intent = new Intent();
		StringBuffer dates = new StringBuffer();
		for (int i = 0; i < dateList.size(); i++) {
			ShopDate bean = (ShopDate) dateList.get(i);
			dates.append(bean.getStartTime() + "-" + bean.getEndTime());
			// 在时间段之间加入换行符
			if (i != dateList.size() - 1) {
				dates.append("\n");
			}
		}
		if (dates.length() > 0) {
			logDebug("returnDate:" + dates.toString());
			intent.putExtra("chooseDate.key", dates.toString());
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public void initListeners() {
		// 监听事件
		DateClickListener clickListener = new DateClickListener();
		startTimeView.setOnClickListener(clickListener);
		endTimeView.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
	}

	private void initAdapter() {
		adapter = new DateChooseAdapter(this, this, dateList,
				R.layout.shop_goods_manage_add_meal_details_cannot_use_item);
		listView.setAdapter(adapter);
	}

	final void logDebug(String msg) {
		Logger.info("ShopDateChooseActivity", msg);
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Back goes through returnResult, so the result is set before closing. Other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			returnResult();
			// Returning true consumes the key, so the default back handling does not also close
			// the screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
