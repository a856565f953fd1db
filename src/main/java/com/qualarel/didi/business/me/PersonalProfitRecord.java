/*
 * Lists records in an XListView through RecordAdapter, which reads the records list. initData sets
 * up the adapter with pull load on and refresh off, and hides the root layout. It then posts
 * ProfitRecordLoadTask to the top bar, so the first load runs on a later turn of the main thread.
 * loadRecords sends a PersonPurseRequest starting from startId, with ProfitRecordResponseCallback
 * handling the reply. updateEmptyView shows or hides the empty layout based on the list size.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class PersonalProfitRecord extends BaseActivity {

	XListView recordList;
	/**
	 * records stays null until initData, so the adapter and updateEmptyView must not run before
	 * it.
	 */
	List records;
	RecordAdapter adapter;
	private View topBar;
	LinearLayout rootLayout;
	private LinearLayout emptyLayout;
	PersonPurseRequest profitTask;
	/**
	 * Starts at "0" and is passed as the starting point of every loadRecords request.
	 */
	String startId = "0";
	private boolean isFirstPage = true;
	boolean isLoadingMore = false;
	Handler handler = new ProfitRecordHandler(this);

	@Override
	public void initViews() {
		setContentView(R.layout.personal_profit_record_list);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.personal_info_my_profit_record));
		topBar = findViewById(R.id.topBarLayout);
		rootLayout = (LinearLayout) findViewById(R.id.personal_profit_record_ll);
		emptyLayout = (LinearLayout) findViewById(R.id.personal_profit_record_list_bg);
		recordList = (XListView) findViewById(R.id.profit_record_list);

	}

	@Override
	public void initData() {
		records = new ArrayList();
		adapter = new RecordAdapter();
		recordList.setAdapter(adapter);
		recordList.setPullLoadEnable(true);
		recordList.setPullRefreshEnable(false);
		recordList.setVerticalScrollBarEnabled(false);
		rootLayout.setVisibility(View.GONE);
		// Posting to topBar delays the request instead of starting it inside initData.
		topBar.post(new ProfitRecordLoadTask(this));

		// This runs right after the load is queued, so while records is still empty the empty
		// layout shows until results arrive.
		updateEmptyView();
	}

	public void updateEmptyView() {

		// The empty layout is visible only when records holds zero items.
		if (records.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The two branches differ only in the view handed to loadMtHistory. For example,
	 * loadRecords(true) passes topBar and loadRecords(false) passes null.
	 */
	final void loadRecords(boolean needLoadingView) {
		profitTask = new PersonPurseRequest(new ProfitRecordResponseCallback(this));
		profitTask.setActivity(this);
		if (needLoadingView) {
			profitTask.loadMtHistory(startId, topBar);
		} else {

			profitTask.loadMtHistory(startId, null);
		}
	}

	@Override
	public void initListeners() {
		recordList.setXListViewListener(new ProfitRecordRefreshListener(this));
	}

	/**
	 * 嘀币收益
	 */
	class ProfitRecordItem {
		String money;
		String time;
		String type;
		String remark;
		String extra;

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		/**
		 * extra can be set but has no getter, and the adapter never reads it.
		 */
		public void setExtra(String extra) {
			this.extra = extra;
		}
	}

	class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int i) {
			return records.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The list position doubles as the item id.
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// Every entry in records must be a ProfitRecordItem, because any other type fails this
			// cast.
			ProfitRecordItem temp = (ProfitRecordItem) records.get(i);
			ItemViewHolder holder = new ItemViewHolder();
			// A new row is inflated on each call, so the holder stored as the tag is only used to
			// fill this row.
			view = LayoutInflater.from(PersonalProfitRecord.this).inflate(R.layout.personal_profit_record_list_item, null);
			holder.moneyView = (TextView) view.findViewById(R.id.money);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.typeView = (TextView) view.findViewById(R.id.type);
			holder.remarkView = (TextView) view.findViewById(R.id.remake);
			view.setTag(holder);

			String numFormat = getResources().getString(R.string.personal_mygrade_mati_num);
			// money is put into the personal_mygrade_mati_num format string, and the empty-string
			// prefix only makes the format a string.
			holder.moneyView.setText(String.format("" + numFormat, temp.getMoney()));
			holder.timeView.setText(temp.getTime());
			holder.typeView.setText(temp.getType());
			holder.remarkView.setText(temp.getRemark());
			return view;
		}

	}

	class ItemViewHolder {

		TextView moneyView;

		TextView timeView;

		TextView typeView;

		TextView remarkView;
	}

}
