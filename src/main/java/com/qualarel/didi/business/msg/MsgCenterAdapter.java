/*
 * Binds message-center summaries to swipeable rows and keeps the selection state used in edit
 * mode. Rows are keyed by list position: checkedStates maps each position to a Boolean, and
 * selectedCount counts the true entries; the click listeners and the activity read and write both
 * fields directly. getView reuses a SlideItemView through its tagged ViewHolder, picks the avatar
 * and title from the message type, and shows send status, date and unread badge. Listeners are
 * built on each bind and hold the adapter plus the row's position or bean.
 */
package com.qualarel.didi.business.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.TimeUtil;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.SlideItemView;
import com.qualarel.didi.business.view.SlideListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgCenterAdapter extends BaseAdapter {

	/**
	 * Also cast to MsgCenterActivity, both for slide callbacks and by CheckBoxClickListener.
	 */
	Context context;
	private List messages;
	private String userId;
	private AsyncImageLoader imageLoader;
	/**
	 * Width the slide menu may open to, read once from the list view.
	 */
	private int menuWidth = 0;
	
	SlideListView slideListView;
	
	private boolean editMode;
	private boolean selectAllPending ;
	int selectedCount = 0;
	/**
	 * Position to Boolean; getView unboxes the entry for its position, so every shown position
	 * needs one.
	 */
	HashMap checkedStates = null;
	private ArrayList selectedPositions;
	
	public MsgCenterAdapter(Context context,SlideListView slideListView,List messages) {
		this.messages = messages;
		this.context = context;
		this.imageLoader = AsyncImageLoader.getInstance();
		this.slideListView = slideListView;
		this.menuWidth = this.slideListView.getMaxSlideWidth();
		this.userId = BusinessApplication.getInstance().getUserInfo().getUserId();
		this.checkedStates = new HashMap();
		// Runs before selectedPositions is created, which is fine because it touches only
		// checkedStates and selectedCount.
		resetSelection();
		this.editMode = false;
		this.selectAllPending = false;
		this.selectedPositions = new ArrayList();
	}
	
	/**
	 * Rebuilds the map with one false entry per message and zeroes the count; with a null list the
	 * map keeps its old entries, but the count still becomes 0.
	 */
	public void resetSelection() {
		if (messages != null) {
			this.checkedStates.clear();
			for (int i = 0; i < messages.size(); i++) {
				checkedStates.put(i, false);
			}
		}
		this.selectedCount = 0;
	}
	
	/**
	 * Marks every position true and sets the count to the list size, so syncSelectAllState's
	 * size-equals-count test holds afterwards.
	 */
	public void selectAll() {
		if (messages != null) {
			this.checkedStates.clear();
			for (int i = 0; i < messages.size(); i++) {
				this.checkedStates.put(i, true);
			}
		}
		this.selectedCount = messages.size();
	}
	
	/**
	 * Adds no checkedStates entries and notifies the list view at once.
	 */
	public void setMessages(List msgList) {
		messages = msgList;
		notifyDataSetChanged();
	}
	
	public boolean isEditMode() {
		return this.editMode;
	}
	
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	
	public void setSelectAllPending(boolean pending) {
		this.selectAllPending = pending;
	}
	
	public int getSelectedCount() {
		return this.selectedCount;
	}
	
	public void setSelectedCount(int selectedCount) {
		this.selectedCount = selectedCount;
	}
	
	/**
	 * Collapses any run of two or more CR/LF characters into one CRLF, then trims; for example
	 * "a\n\n\nb " becomes "a\r\nb", while a single newline is kept.
	 */
	private String normalizeText(String text) {
        Pattern pattern = Pattern.compile("[\r\n]{2,}");
        Matcher matcher = pattern.matcher(text);
        
        text = matcher.replaceAll("\r\n").trim();
        return text;
    }
	
	@Override
	public int getCount() {
		// A null list and an empty list both give 0.
		return messages != null  && messages.size() > 0 ? messages.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return getMessage(position);
		
	}
	
	/**
	 * Returns null for a null or empty list; otherwise the position must be in range.
	 */
	public MsgCenterBean getMessage(int position) {
		if (messages != null && messages.size() > 0) {
			return (MsgCenterBean) messages.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View conertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Recycled views come from earlier calls here, so the cast and the tag lookup match.
		SlideItemView slideItemView = (SlideItemView) conertView;
		
		if (slideItemView == null) {
			View itemView = LayoutInflater.from(context).inflate(R.layout.msg_center_lv_item, null);
			
			slideItemView = new SlideItemView(context, R.layout.msg_center_lv_item_right, R.id.view_content);
			
			slideItemView.setContentView(itemView);
			
			holder = new ViewHolder(slideItemView);
			
			// The menu is sized to menuWidth and attached to the row's content part.
			slideItemView.initSlideMenu(menuWidth,holder.contentPart);
			
			// The activity is the slide listener, so context must be a MsgCenterActivity.
			slideItemView.setOnSlideListener((MsgCenterActivity) context);
			
			slideItemView.setTag(holder);
		}else {
			holder = (ViewHolder) slideItemView.getTag();
		}
		
		
		final MsgCenterBean mMsgCenterBean = (MsgCenterBean) messages.get(position);
		// Storing the view on the bean lets other code reach this row; shrink closes any menu left
		// open on a recycled view.
		mMsgCenterBean.slideView = slideItemView;
		mMsgCenterBean.slideView.shrink();

		// A network avatar is loaded only for private messages with a photo; the default head is
		// set first so a recycled row does not keep the previous image while loading.
		if (mMsgCenterBean.getPhoto() != null && mMsgCenterBean.getType() == 1) {
			holder.avatar.setImageResource(R.drawable.user_head);
			imageLoader.display(mMsgCenterBean.getPhoto(), holder.avatar);
		}else if (mMsgCenterBean.getType() == Msg.SYSTEM_MSG) {//系统消息
			holder.avatar.setImageResource(R.drawable.xitongxiaoxi_ico);
		}else if (mMsgCenterBean.getType() == Msg.ME_SHOP) {//商户助手
			holder.avatar.setImageResource(R.drawable.zifutongzhi_ico);
		}else if (mMsgCenterBean.getType() == Msg.ME_ORDER_MSG) {//订单助手
			holder.avatar.setImageResource(R.drawable.dingdanzhushou_ico);
		}else if (mMsgCenterBean.getType() == Msg.ME_WALLET) {//钱包助手
			holder.avatar.setImageResource(R.drawable.wallet_ico);
		}
		else {//默认用户头像
			holder.avatar.setImageResource(R.drawable.user_head);
		}

		String title = "";
		switch (mMsgCenterBean.getType()) {
		
		case 1://私信
			title = mMsgCenterBean.getTitle();
			// ERROR shows the send-error icon, SENDING shows the sending icon, and any other value
			// shows no icon.
			int lastStatus = MsgCenterManager.getInstance().getLastMessageStatus(mMsgCenterBean.getUserid());
			if (lastStatus == MsgXmppBean.ERROR) {
				Drawable frownDrawable = context.getResources().getDrawable(R.drawable.send_error_ico);
				// setCompoundDrawables needs explicit bounds, so the drawable's minimum size is
				// applied.
				frownDrawable.setBounds(0, 0, frownDrawable.getMinimumWidth(), frownDrawable.getMinimumHeight());
				holder.lastContentView.setCompoundDrawables(frownDrawable,null,null, null);
			}else if (lastStatus == MsgXmppBean.SENDING) {
				Drawable frownDrawable = context.getResources().getDrawable(R.drawable.sending_ico);
				frownDrawable.setBounds(0, 0, frownDrawable.getMinimumWidth(), frownDrawable.getMinimumHeight());
				holder.lastContentView.setCompoundDrawables(frownDrawable,null,null, null);
			}else {
				// Clearing the icon matters because a recycled row may still carry one.
				holder.lastContentView.setCompoundDrawables(null,null,null, null);
			}		
			break;
		case Msg.ME_ORDER_MSG://订单助手
			title = "订单助手";
			break;
			
		case Msg.ME_WALLET://钱包助手
			title = "钱包助手";
			break;
		case Msg.ME_SHOP://商户助手
			title = "商户助手";
			break;
		case Msg.SYSTEM_MSG://系统消息
			title = "系统消息";
			break;
		default:
			title = "后台推送";
			break;

		}
		// normalizeText expects a non-null title.
		holder.titleView.setText(normalizeText(title));
		
		// Visibility is reset to visible first because a recycled row may have hidden it.
		holder.dateView.setVisibility(View.VISIBLE);
		if (mMsgCenterBean.getSendTime() == null) {
			holder.dateView.setVisibility(View.GONE);
		}
		else {
			holder.dateView.setText(TimeUtil.formatTime(mMsgCenterBean.getSendTime()));
		}
		
		// A system message whose unread count is "0" shows an empty date.
		if (mMsgCenterBean.getType() == Msg.SYSTEM_MSG) {
			if ("0".equals(mMsgCenterBean.getUnReadCount())) {
				holder.dateView.setText("");//这里显示的是系统消息的时间
			}
		}
		
		/**
		 * 这里显示的是最后一条消息的内容
		 */
		holder.lastContentView.setText(mMsgCenterBean.getContent());
		Log.i("wu", "mMsgCenterBean.getUnReadCount()=" + mMsgCenterBean.getUnReadCount());
		// The unread count is a numeric string: "150" shows "99+", "5" shows "5", and "0" or a
		// missing count hides the badge; a non-numeric string makes Integer.valueOf throw.
		if (mMsgCenterBean != null && mMsgCenterBean.getUnReadCount() != null ) {
			if (Integer.valueOf(mMsgCenterBean.getUnReadCount()) > 0) {
				holder.unreadCountView.setVisibility(View.VISIBLE);//这里显示的是未读消息的角标
				if (Integer.valueOf(mMsgCenterBean.getUnReadCount()) > 99) {
					holder.unreadCountView.setText("99+");
				}else {
					holder.unreadCountView.setText(mMsgCenterBean.getUnReadCount());
				}
			}else {
				holder.unreadCountView.setVisibility(View.GONE);
			}
			
		}
		else {
			holder.unreadCountView.setVisibility(View.GONE);
		}

		// New listeners are made on each bind so they carry this row's bean and position.
		holder.contentPart.setOnClickListener(new ItemClickListener(this,mMsgCenterBean));
		
		holder.selectBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
		
		//为复选框设置点击监听器
		holder.selectBox.setOnClickListener(new CheckBoxClickListener(this, position));
		// Unboxing fails if checkedStates lacks this position, which is why replaceMessages pads
		// the map.
		holder.selectBox.setChecked((Boolean) checkedStates.get(position));
		
		return slideItemView;
	}
	
	/**
	 * 
	 * 同步全选按钮的状态，使其与是否全部选中保持一致
	 */
	protected void syncSelectAllState(MsgCenterActivity activity) {
		Logger.debug("MsgCenterAdapter", "checkSelectAll start");
		
		Logger.debug("MsgCenterAdapter", "list.size" + messages.size());
		Logger.debug("MsgCenterAdapter", "count_selected" + selectedCount);
		// When every row is selected, autoRefresh is cleared and the box checked, which makes
		// SelectAllCheckListener run selectAll; for example, 3 rows with a count of 3 checks it.
		if (messages.size() == selectedCount) {
			Logger.debug("MsgCenterAdapter", "1");
			activity.autoRefresh = false;
			activity.selectAllBox.setChecked(true);
			activity.selectAllText.setText(activity.getResources().getString(R.string.dialog_cancel));
		}
		// Deselecting one of those 3 rows gives a count of 2, so this block sets autoRefresh and
		// unchecks the box, and the listener then returns without clearing the other two.
		if (activity.selectAllBox.isChecked() && messages.size() != selectedCount){
			Logger.debug("MsgCenterAdapter", "2");
			activity.autoRefresh = true;
			activity.selectAllBox.setChecked(false);
			activity.selectAllText.setText(activity.getResources().getString(R.string.msg_center_quanxuan));
		}
	}
	
	public ArrayList getSelectedPositions() {
		return selectedPositions;
	}
	
	public void clearSelectedPositions() {
		this.selectedPositions.clear();
	}

	public List getMessages() {
		return messages;
		
	}
	
	/**
	 * Swaps the reference and gives each position past the old entries of checkedStates an
	 * unchecked entry. Callers must notify the list view.
	 */
	public void replaceMessages(List newMessages) {
		messages = newMessages;
		// Example: a map of 3 entries and a new list of 5 adds positions 3 and 4; a shorter list
		// leaves the extra keys in place.
		for (int i = checkedStates.size(); i < newMessages.size(); i++) {
			checkedStates.put(i, false);
		}
	}
	
	public HashMap getCheckedStates() {
		return this.checkedStates;
	}
	
	/**
	 * 优化
	 * 	使用内部类ViewHolder加速显示，让在getView方法中就不需要去findViewById那么多次
	 *	将ViewHolder对象和条目视图绑定到一起，用setTag和getTag方法
	 */

	class ViewHolder{
		private CircleImageView avatar;
		private TextView titleView;
		private TextView dateView;
		private TextView lastContentView;
		private TextView unreadCountView;
		private CheckBox selectBox;
		private LinearLayout contentPart;
		
		/**
		 * Looks each view up once in the wrapped SlideItemView; the tag reuse in getView depends
		 * on this.
		 */
		ViewHolder(View view){
			
			avatar = (CircleImageView) view.findViewById(R.id.ivMCIMsgImg);
			titleView = (TextView) view.findViewById(R.id.tvMCITitle);
			unreadCountView = (TextView) view.findViewById(R.id.tvMCIMsgCount);
			lastContentView = (TextView) view.findViewById(R.id.tvMCILastContent);
			dateView = (TextView) view.findViewById(R.id.tvMCIDate);
			selectBox = (CheckBox) view.findViewById(R.id.cbMCISelect);
			contentPart = (LinearLayout) view.findViewById(R.id.llRightPart);
			
		}

	}

}
