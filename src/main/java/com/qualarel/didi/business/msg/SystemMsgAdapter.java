package com.qualarel.didi.business.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息适配器
 *
 */
public class SystemMsgAdapter extends BaseAdapter {
	/**
	 * checkedCount and checkedPositions are changed by ItemCheckListener, which writes these
	 * fields directly, and are cleared by setAllChecked(false).
	 */
	Context context;
	List items;
	private AsyncImageLoader imageLoader = null;
	private boolean editMode;
	private boolean allChecked;
	int checkedCount = 0;
	ArrayList checkedPositions;

	public SystemMsgAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.imageLoader = AsyncImageLoader.getInstance();
		imageLoader.setTargetSize(100, 100);
		editMode = false;
		allChecked = false;
		checkedCount = 0;
		checkedPositions = new ArrayList();
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * While this flag is set, getView checks every row. Clearing it (done only when no row or
	 * every row is checked) unchecks every row.
	 */
	public void setAllChecked(boolean allChecked) {
		this.allChecked = allChecked;
		if (!allChecked) {
			checkedCount = 0;
			checkedPositions.clear();
		}
	}

	public int getCheckedCount() {
		return checkedCount;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Since getCount returns 0 for a null list, getView never reaches items.get with a null
		// list.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.msg_system_lv_item, null);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.ivMSIPicture);
			holder.titleView = (TextView) convertView.findViewById(R.id.tvMSITitle);
			holder.contentView = (TextView) convertView.findViewById(R.id.tvMSIContent);
			holder.dateView = (TextView) convertView.findViewById(R.id.tvMSIDate);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbMCISelect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MsgSystemBean msgCenterBean = (MsgSystemBean)items.get(position);

		holder.titleView.setText(msgCenterBean.getTitle());
		holder.contentView.setText(msgCenterBean.getContent());
		holder.dateView.setText(TimeUtil.formatTime(msgCenterBean.getMsgtime()));
		// The checkbox is hidden outside edit mode.
		holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
		// The listener is detached while the row's own checked state is restored, so a recycled
		// view never reports a change for this position. The new listener is then set, and any
		// state change from allChecked updates the counts for this position.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(checkedPositions.contains(position));
		holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, position));
		if (allChecked) {
			holder.checkBox.setChecked(true);
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView pictureView;
		public TextView titleView;
		public TextView contentView;
		public TextView dateView;
		public CheckBox checkBox;
	}

}
