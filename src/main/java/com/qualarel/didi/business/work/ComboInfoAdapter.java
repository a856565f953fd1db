/*
 * Backs a list showing one combo's details followed by the users who claimed it. Position 0 is the
 * header row, and each later position p shows userList entry p-1, so the count is one more than
 * the number of claimers. Every row inflates the same comboinfo_item layout and toggles between
 * its header and user sections. The combo's fields are written on every row, even where the header
 * section is hidden. updateComboInfo swaps in a new combo with its claimers and redraws.
 */
package com.qualarel.didi.business.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.model.ShopDetail;
import com.qualarel.didi.business.view.CircleImageView;

import java.util.ArrayList;

public class ComboInfoAdapter extends BaseAdapter {
	private ArrayList userList;
	private LayoutInflater inflater;
	private AsyncImageLoader imageLoader;
	private ComboInfo comboInfo;

	public ComboInfoAdapter(Context context, ComboInfo comboInfo) {
		this.comboInfo = comboInfo;
		// A null userArr, as left by the row constructor or a failed fromJson, becomes an empty
		// list, so the list still shows the header row alone. Otherwise the combo's own list
		// object is shared.
		if (comboInfo.getUserArr() == null) {
			this.userList = new ArrayList();
		} else {
			this.userList = comboInfo.getUserArr();
		}
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = AsyncImageLoader.getInstance();
	}

	public void updateComboInfo(ComboInfo comboInfo) {
		this.comboInfo = comboInfo;
		if (comboInfo.getUserArr() == null) {
			this.userList = new ArrayList();
		} else {
			this.userList = comboInfo.getUserArr();
		}
		notifyDataSetChanged();
	}

	// one extra row at the top for the combo itself
	@Override
	public int getCount() {

		return userList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are recycled: a fresh row caches its child views in a ViewHolder tag, and a reused
		// row takes them back from that tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.comboinfo_item, null);
			holder.firstItemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_FirstItem);
			holder.userItemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_UserItem);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_combotitle);
			holder.tag = (TextView) convertView.findViewById(R.id.tv_combotag);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_combocontent);
			holder.consumed = (TextView) convertView
					.findViewById(R.id.tv_consumed);
			holder.copy = (TextView) convertView.findViewById(R.id.tv_copy);
			holder.expireTime = (TextView) convertView
					.findViewById(R.id.tv_expire_time);
			holder.userIcon = (CircleImageView) convertView
					.findViewById(R.id.civ_usericon);
			holder.userName = (TextView) convertView
					.findViewById(R.id.tv_username);
            holder.ytd = (TextView) convertView.findViewById(R.id.tv_ytd);
            holder.hms = (TextView) convertView.findViewById(R.id.tv_hms);
			holder.first = (TextView) convertView.findViewById(R.id.tv_first);
			holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == 0) {
			holder.firstItemLayout.setVisibility(View.VISIBLE);
			holder.userItemLayout.setVisibility(View.GONE);
		} else {
			holder.firstItemLayout.setVisibility(View.GONE);
			holder.userItemLayout.setVisibility(View.VISIBLE);
			// Shift by one for the header; position 3, for example, shows userList index 2.
			ShopDetail user = (ShopDetail) userList.get(position - 1);
			// The phone slot carries the claimer's photo, which is loaded when present. Otherwise
			// the default head icon is set explicitly so a recycled row does not keep the previous
			// user's picture.
			if (user.getPhone() != null && !"".equals(user.getPhone())) {
				imageLoader.display(user.getPhone(), holder.userIcon);
			} else {
				holder.userIcon.setImageResource(R.drawable.userhead_ico);
			}
			holder.userName.setText(user.getAddress() + "");
			// Only the first claimer row, position 1, shows the tv_first view.
			if (position - 1 == 0) {
				holder.first.setVisibility(View.VISIBLE);
			} else {
				holder.first.setVisibility(View.GONE);
			}
			// Both time texts are cleared first so a recycled row keeps no old time when this
			// user's value is missing or cannot be split.
			holder.ytd.setText("");
			holder.hms.setText("");
			if (user.getLogo()!=null && !user.getLogo().equals("")) {
                // split the timestamp into date and time parts
                String arr[]=user.getLogo().split("\\s{1,}");
                // The logo slot holds get_time, split on runs of whitespace: text "A B" puts A in
                // ytd and B in hms, while text without whitespace leaves both empty.
                if(arr.length>1){
                    holder.ytd.setText(arr[0]+"");
                    holder.hms.setText(arr[1]);
                }
			}
		}
		holder.title.setText(comboInfo.getTitle());
		holder.tag.setText(comboInfo.getTagName());
		holder.content.setText(comboInfo.getContent());
		holder.consumed.setText("已领" + comboInfo.getConsumed() + "个");
		// A copy of "0" is shown as unlimited; any other value is shown as the total count.
		if ("0".equals(comboInfo.getCopy())) {
			holder.copy.setText("无限份");
		} else {
			holder.copy.setText("共" + comboInfo.getCopy() + "个");
		}
		holder.expireTime.setText(comboInfo.getExpireTime() + "");
		
		// The remark is shown only when isOverCopy is "1", and it is hidden otherwise so recycled
		// rows do not carry it over.
		if("1".equals(comboInfo.isOverCopy)){
			holder.remark.setVisibility(View.VISIBLE);
			holder.remark.setText(comboInfo.getRemark()+"");
		}else{
			holder.remark.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	class ViewHolder {
		LinearLayout firstItemLayout;
		LinearLayout userItemLayout;
        TextView title;
        TextView tag;
        TextView content;
        TextView consumed;
        TextView copy;
        TextView expireTime;
        CircleImageView userIcon;
        TextView userName;
        TextView ytd;
        TextView hms;
        TextView first;
        TextView remark;
	}
}
