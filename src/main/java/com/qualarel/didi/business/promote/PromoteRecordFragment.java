/*
 * Shows one tab's list of promotion records and keeps it in step with the server. loadData sends
 * the tab type and page to RedPacketApi, and VoucherListCallback with VoucherListResultRunnable
 * fill records and clear loading, while RecordListListener changes page and loading for pull
 * gestures. The adapter binds each RecordItem to a row and wires the delete icon to a confirm
 * dialog whose success path removes the row by position. Claim-count pushes update records by id.
 */
package com.qualarel.didi.business.promote;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.shop.MerchantRequest;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class PromoteRecordFragment extends BaseFragment {

	XListView listView;
	RecordAdapter adapter;
	/**
	 * Backing list for the adapter; a page 1 result replaces it and later pages append to it.
	 */
	List<RecordItem> records;
	RedPacketApi promoteLoader;
	private LinearLayout emptyLayout;
	private int type = 0;
	/**
	 * 1-based page sent with the next request; refresh resets it to 1 and load-more increments it.
	 */
	int page = 1;
	/**
	 * Set by the list listener before a pull-triggered request and cleared in the result
	 * runnable's finally block, so overlapping gestures are dropped.
	 */
	boolean loading = false;

	public PromoteRecordFragment() {

	}

	/**
	 * Stores the type in the arguments too, so it survives the system recreating the fragment
	 * through the empty constructor.
	 */
	public PromoteRecordFragment(int type) {
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment the system recreates gets its type back from the arguments.
		type = getArguments().getInt("type");
		View v = inflater.inflate(R.layout.fragment_promote_record, null);
		emptyLayout = (LinearLayout) v.findViewById(R.id.record_list_bg);
		listView = (XListView) v.findViewById(R.id.record_list);
		return v;
	}

	@Override
	public void initView() {
		records = new ArrayList<RecordItem>();
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);

		// The first load passes the activity's line view to the loader; later pulls pass null.
		loadData(((PromoteRecord) getActivity()).getLineView());
	}

	@Override
	public void initData() {
		listView.setOnItemClickListener(new RecordItemClickListener(this));
		listView.setXListViewListener(new RecordListListener(this));
	}

	public void updateEmptyView(){
		if(records.size()==0){
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the delete for this id; pos travels with the callback so a successful response removes
	 * that index from records.
	 */
	protected void deleteVoucher(String id, int pos) {
		MerchantRequest request = new MerchantRequest(new VoucherDeleteCallback(this, pos));
		request.setActivity(getActivity());
		request.deleteRedpacket(id);
	}

	// lets the listener and callback classes of this package start a load
	static void requestRecords(PromoteRecordFragment fragment, View v) {
		fragment.loadData(v);
	}

	private void loadData(View v) {
		promoteLoader = new RedPacketApi(new VoucherListCallback(this, v));
		promoteLoader.setActivity(getActivity());
		// Type and page go as strings, e.g. type 2 on page 3 sends "2" and "3".
		promoteLoader.loadRedPacketList("" + type, "" + page, v);
	}

	class RecordAdapter extends BaseAdapter {

		PromoteRecordFragment getFragment() {
			return PromoteRecordFragment.this;
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int pos) {
			return records.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			RecordViewHolder holder;
			final RecordItem item = records.get(pos);
			// Child views are looked up only for a fresh row; a recycled row reuses the holder
			// stored in its tag.
			if (convertView == null) {
				holder = new RecordViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.promote_record_list_item, null);
				holder.redImage = (ImageView) convertView.findViewById(R.id.record_list_item_redimg);
				holder.moneyText = (TextView) convertView.findViewById(R.id.record_list_item_money);
				holder.remarkText = (TextView) convertView.findViewById(R.id.record_list_item_beizhu);
				holder.personNumText = (TextView) convertView.findViewById(R.id.record_list_item_person_num);
				holder.kindText = (TextView) convertView.findViewById(R.id.record_list_item_kinds);
				holder.deleteImage = (ImageView) convertView.findViewById(R.id.record_list_item_delete);
				holder.timeoutImage = (ImageView) convertView.findViewById(R.id.record_list_item_timeout_img);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}

			// from: 1为周边代金券 2为客户代金券
			// project: 1为代金券 2为现金红包
			if (item.getProject().equals("1")) {
				holder.redImage.setImageResource(R.drawable.promote_prize_ico);
				if(item.getFrom().equals("1")){
					holder.kindText.setText("周边代金券");
				}else{
					holder.kindText.setText("客户代金券");
				}
				// A timeOut of 0 overrides the kind label with the expired text, greys the money
				// and remark, and shows the delete and timeout icons, so only expired rows can be
				// deleted.
				if (item.getTimeOut().equals("0")) {
					holder.kindText.setText("已过期");
					holder.moneyText.setTextColor(0xff999999);
					holder.remarkText.setTextColor(0xff999999);
					holder.deleteImage.setVisibility(View.VISIBLE);
					holder.timeoutImage.setVisibility(View.VISIBLE);
				} else {
					holder.moneyText.setTextColor(Color.BLACK);
					holder.remarkText.setTextColor(Color.BLACK);
					holder.deleteImage.setVisibility(View.GONE);
					holder.timeoutImage.setVisibility(View.GONE);
				}
			} else if (item.getProject().equals("2")) {
				holder.redImage.setImageResource(R.drawable.promote_redbag_ico);
				holder.kindText.setText("现金红包");
				if (item.getTimeOut().equals("0")) {
					holder.kindText.setText("已过期");
					holder.moneyText.setTextColor(0xff999999);
					holder.remarkText.setTextColor(0xff999999);
					holder.deleteImage.setVisibility(View.VISIBLE);
					holder.timeoutImage.setVisibility(View.VISIBLE);
				} else {
					holder.moneyText.setTextColor(Color.BLACK);
					holder.remarkText.setTextColor(Color.BLACK);
					holder.deleteImage.setVisibility(View.GONE);
					holder.timeoutImage.setVisibility(View.GONE);
				}
			}
			holder.moneyText.setText(item.getTotal() + "元");
			holder.remarkText.setText(item.getTitle());
			holder.personNumText.setText(item.getOutNum() + "人已领");
			// A fresh listener is bound on every getView so it carries the current item and
			// position, e.g. row 2 deletes records[2].
			holder.deleteImage.setOnClickListener(new VoucherDeleteClickListener(this, item, pos));

			return convertView;
		}
	}

	class RecordViewHolder {
		ImageView redImage;
		ImageView deleteImage;
		ImageView timeoutImage;
		TextView moneyText;
		TextView remarkText;
		TextView personNumText;
		TextView kindText;
	}

	/**
	 * One row as parsed from the list response; every field keeps the server's string.
	 */
	class RecordItem {
		String id;
		String title;
		String type;
		String project;
		String from;
		String total;
		String outNum;
		String timeOut;

		public RecordItem() {

		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getProject() {
			return project;
		}

		public void setProject(String project) {
			this.project = project;
		}

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public String getOutNum() {
			return outNum;
		}

		public void setOutNum(String outNum) {
			this.outNum = outNum;
		}

		public String getTimeOut() {
			return timeOut;
		}

		public void setTimeOut(String timeOut) {
			this.timeOut = timeOut;
		}
	}

	/**
	 * Returning right after remove ends the for-each before it advances, so the iterator never
	 * steps over the changed list; only the first matching id is removed.
	 */
	public void removeRecord(String id) {
		for (RecordItem t : records) {
			if (t.getId().equals(id)) {
				records.remove(t);
				adapter.notifyDataSetChanged();
				return;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (promoteLoader != null) {
			promoteLoader.hideDialog();
		}
	}

	/**
	 * Adds one to the claim count of the first record with this id, e.g. out_num 4 becomes 5; an
	 * unknown id changes nothing, and a non-numeric count throws and is printed.
	 */
	public void incrementClaimCount(String id) {
		try {
			for (RecordItem t : records) {
				if (t.getId().equals(id)) {
					t.setOutNum("" + (Integer.valueOf(t.getOutNum()) + 1));
					adapter.notifyDataSetChanged();
					return;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
