/*
 * Lists the merchant's records, fetched through MerchantRequest with a lastId cursor. Each record
 * is a Map whose awardname, content and aid entries fill one row. initData creates the list and
 * adapter only once and starts the first load, guarded by the loading flag. loadRecords sends the
 * merchant id and lastId. updateAdapter redraws the list, toggles the empty view, stops the
 * refresh and load-more indicators and clears loading.
 */
package com.qualarel.didi.business.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopJianLiRecond extends BaseActivity {
	XListView listView;
	RelativeLayout contentLayout;
	LinearLayout emptyLayout;
	ShopJianLiRecond.RecordAdapter recordAdapter;
	/**
	 * Raw list of Map rows that stays null until initData first runs; that null check keeps a
	 * repeated initData from resetting the list or starting a second first load.
	 */
	List records;
	boolean loading = false;
	/**
	 * Paging cursor sent as lastid, starting at "0" for the first request.
	 */
	String lastId = "0";
	Boolean hasMore = true;
	MerchantRequest netRequest;
	String TAG = "ShopJianLiRecond";
	boolean pendingRefresh = false;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_jianli_recond);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.shop_jianli_recond_title), new ShopJianLiRecordBackClickListener(this));
		listView = (XListView) findViewById(R.id.shop_jianli_recond_lv);
		emptyLayout = (LinearLayout) findViewById(R.id.shop_jianli_recond_list_bg);
		emptyLayout.setVisibility(View.GONE);
		contentLayout = (RelativeLayout) findViewById(R.id.shop_jianli_recond_rl);
		contentLayout.setVisibility(View.GONE);

	}

	@Override
	public void initData() {
		if (records == null) {
			records = new ArrayList();
			recordAdapter = new RecordAdapter();
			listView.setAdapter(recordAdapter);
			if (!loading) {
				loading = true;
				loadRecords();
			}
		}
		// Pull-up load-more is switched off on the list, whether or not the list was just created.
		listView.setPullLoadEnable(false);
	}

	public void loadRecords() {
		// The title view and hasMore are handed to the request along with the parameter map.
		View loadingView = findViewById(R.id.shop_jianli_recond_title);
		netRequest = new MerchantRequest(new ShopJianLiRecordCallback(this));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		map.put("lastid", lastId);
		netRequest.setActivity(this);
		netRequest.doAuthAsync(map, hasMore, loadingView);
	}

	@Override
	public void initListeners() {
		listView.setXListViewListener(new ShopJianLiListListener(ShopJianLiRecond.this));
	}

	/**
	 * 刷新列表UI
	 */
	final void updateAdapter() {
		Logger.debug(TAG, "updateAdapter");
		if (recordAdapter != null) {
			recordAdapter.notifyDataSetChanged();
		}
		// An empty records list shows the empty-state layout in place of rows.
		if (records.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);

		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		// Clearing loading at the end lets the guard in initData pass again.
		loading = false;
	}

	// ////////////////////////////Adapter/////////////////////////////////////
	class RecordAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return fixed values; getView reads the rows straight from
			// records.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecordViewHolder holder;
			// Rows are inflated once and then reused, and the holder kept in the tag spares
			// repeated findViewById calls.
			if (convertView == null) {
				holder = new RecordViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_shop_jianli_recond, null);
				holder.iconView = (ImageView) convertView.findViewById(R.id.shop_dengji_iv);
				holder.titleView = (TextView) convertView.findViewById(R.id.shop_dengji_tv);
				holder.detailView = (TextView) convertView.findViewById(R.id.shop_jianli_detail);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();

			}
			Logger.debug(TAG, (String) ((Map) records.get(position)).get("awardname"));
			holder.titleView.setText((CharSequence) ((Map) records.get(position)).get("awardname"));
			holder.detailView.setText((CharSequence) ((Map) records.get(position)).get("content"));
			// aid "1" shows the madian icon; any other value, including a missing one, shows the
			// mazhaung icon.
			if ("1".equals(((Map) records.get(position)).get("aid"))) {
				holder.iconView.setImageResource(R.drawable.award_madian_ico);
			} else {
				holder.iconView.setImageResource(R.drawable.award_mazhaung_ico);
			}
			return convertView;
		}
	}

	class RecordViewHolder {
		ImageView iconView;
		TextView titleView;
		TextView detailView;
	}
}
