/*
 * Lets the user pick which projects a voucher supports from a list that neither pages nor
 * refreshes. initViews builds the title bar with a back action and a select-all action, and finds
 * the list and the cancel and confirm buttons. initData relies on those views: it takes the
 * projects from the bean extra and a count from the num extra, and marks select-all when the two
 * match. ProjectAdapter renders each VoucherItem's name, formatted subtitle and selection state,
 * and binds an ItemCheckListener to each row.
 */
package com.qualarel.didi.business.promote;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择抵用券支持项目列表页
 */
public class SendVoucherSupportProject extends BaseActivity {

	private XListView projectListView;
	ImageView selectAllView;
	private TextView cancelButton;
	private TextView confirmButton;
	/**
	 * Count read from the num extra, compared with the list size to set the select-all state; 0
	 * when the extra is absent.
	 */
	int passedNum;
	/**
	 * Projects passed in under the "bean" extra; getView reads each item back as a VoucherItem.
	 */
	List projects;
	ProjectAdapter adapter;
	@Override
	public void initViews() {
		setContentView(R.layout.send_voucher_support_project);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.send_red_packets_support_project_choose), new ProjectNavBackListener(this),R.drawable.selector_bt_send_red_packets_support_project_universal, new SelectAllListener(this));
		selectAllView = (ImageView) findViewById(3);
		projectListView = (XListView) findViewById(R.id.send_red_packets_support_project_list);
		cancelButton = (TextView)findViewById(R.id.send_red_packets_support_project_list_cancle);
		confirmButton = (TextView)findViewById(R.id.send_red_packets_support_project_list_confim);
	}
	
	@Override
	public void initData() {
		projects = new ArrayList();
		// The bean extra must be present, because an absent extra makes projects null and the size
		// checks below throw.
		projects = (ArrayList) getIntent().getSerializableExtra("bean");
		adapter = new ProjectAdapter();
		projectListView.setAdapter(adapter);
		// Pull-to-load and pull-to-refresh are both off, so the list shows only the passed items.
		projectListView.setPullLoadEnable(false);
		projectListView.setPullRefreshEnable(false);
		passedNum = getIntent().getIntExtra("num", 0);
		// For example, 3 items with num 3 start with select-all highlighted, while num 2 leaves it
		// off.
		if(passedNum == projects.size()){
			selectAllView.setSelected(true);
		}else{
			selectAllView.setSelected(false);
		}
	}
	
	@Override
	public void initListeners() {
		cancelButton.setOnClickListener(new ProjectBackListener(this));
		confirmButton.setOnClickListener(new SubmitSelectionListener(this));
	}

	class ProjectAdapter extends BaseAdapter {
		final SendVoucherSupportProject activity = SendVoucherSupportProject.this;
		@Override
		public int getCount() {
			return projects.size();
		}
		@Override
		public Object getItem(int position) {
			return projects.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each item must be a VoucherItem, or this cast throws ClassCastException.
			final VoucherItem bean = (VoucherItem) projects.get(position);
			ProjectViewHolder holder = null;
			// View-holder reuse: a recycled row keeps its child views in its tag, so findViewById
			// runs only for newly inflated rows.
			if (convertView == null) {
				holder = new ProjectViewHolder();
				convertView = LayoutInflater.from(SendVoucherSupportProject.this).inflate(R.layout.send_voucher_support_project_item, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.send_red_packets_support_project_item_pic);
				holder.typeText = (TextView) convertView.findViewById(R.id.send_red_packets_support_project_item_type);
				holder.priceText = (TextView) convertView.findViewById(R.id.send_voucher_support_project_item_price);
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.send_red_packets_support_project_item_select);
				holder.itemLayout =(LinearLayout) convertView.findViewById(R.id.send_red_packets_support_project_item_ll);
				convertView.setTag(holder);
			} else {
				holder = (ProjectViewHolder) convertView.getTag();
			}
			holder.typeText.setText(bean.getName());
			// The subtitle fills the placeholder of the price format string.
			holder.priceText.setText(String.format(getResources().getString(R.string.send_voucher_support_project_item_price), bean.getSubtitle()));
			if(bean.isSelected()){
				holder.selectIcon.setSelected(true);
				holder.itemLayout.setBackgroundColor(Color.WHITE);
			}else{
				holder.selectIcon.setSelected(false);
				holder.itemLayout.setBackgroundColor(Color.WHITE);
			}
			// A new ItemCheckListener is bound on every getView call, so a recycled row always
			// acts on its current item.
			holder.itemLayout.setOnClickListener(new ItemCheckListener(this, bean));
			return convertView;
		}
	}

	class ProjectViewHolder {
		ImageView icon;
		TextView typeText;
		TextView priceText;
		ImageView selectIcon;
		LinearLayout itemLayout;
	}
}
