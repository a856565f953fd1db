/*
 * Shows service tag categories as a stack of blocks, one per first-level type, each holding a grid
 * of its second-level tags, and marks the tag passed in by the caller as selected. initData reads
 * the current tag and its group id from the intent and starts an asynchronous category request
 * through MerchantRequest, reporting to TagResponseListener. buildTypeViews reads firstLevelList
 * and secondLevelList as parallel lists. It creates one TagGridAdapter and grid per group and
 * keeps them at the same index in gridAdapters and gridViews, each grid with a
 * TagItemClickListener bound to its group index.
 */
package com.qualarel.didi.business.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺添加商品标签界面（多级）
 */
public class ShopAddServerItemTag extends BaseActivity {

	private LinearLayout footerLayout, headerLayout, containerLayout;;
	private TagGridAdapter gridAdapter;
	/** 请求任务 */
	MerchantRequest dataRequest;
	/** 一，二数据源*/
	List firstLevelList,secondLevelList,gridAdapters;
	/**
	 * Filled in step with gridAdapters, so index i in either list belongs to group i of
	 * firstLevelList.
	 */
	private List gridViews;
	
	/**
	 * Incoming selection: tagId is a second-level id and firstTagId the id of its group. Both are
	 * compared with bean ids as strings.
	 */
	String tagId,tagName,firstTagId,firstTagName;
	
	Button finishButton;
	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_serveritem_tag);
		 //标题栏
		 TitleBarUtil.buildTitle(ShopAddServerItemTag.this,getString(R.string.shop_main_servertag_type),new TagBackClickListener(this));
		 footerLayout = (LinearLayout) LayoutInflater
					.from(getApplicationContext()).inflate(
							R.layout.activity_shop_serveritem_listfoot, null);
		 headerLayout = (LinearLayout) LayoutInflater
					.from(getApplicationContext()).inflate(
							R.layout.activity_shop_serveritem_listhead, null);

		 finishButton = (Button)findViewById(R.id.shop_server_tag_finished);
		 // The finish button starts hidden, and its click listener is attached in initListeners.
		 finishButton.setVisibility(View.GONE);
		 containerLayout = (LinearLayout)findViewById(R.id.firstLayout);
	}

	@Override
	public void initData() {
		firstLevelList = new ArrayList();
		secondLevelList = new ArrayList();
		tagId = getIntent().getStringExtra("tagid");
        tagName = getIntent().getStringExtra("tagName");
        firstTagId = getIntent().getStringExtra("tagFirstId");
        firstTagName = getIntent().getStringExtra("tagFirstName");
        gridAdapters = new ArrayList();
        gridViews = new ArrayList();
		// The request starts last, after every list that view building appends to has been
		// created.
		loadTypes();
	}
	/**
	 * 创建服务标签类型视图
	 */
	public void buildTypeViews(){
		// Needs secondLevelList to hold a tag list for every index of firstLevelList. An empty
		// firstLevelList adds no blocks.
		for (int i = 0; i < firstLevelList.size(); i++) {

			LinearLayout tagLayout = (LinearLayout) LayoutInflater.from(
					getApplicationContext()).inflate(
					R.layout.activity_shop_serveritem_adapter, null);
			MyGridView gridView = (MyGridView)tagLayout.findViewById(R.id.tag_gridview);
			ImageView imageView = (ImageView)tagLayout.findViewById(R.id.tag_icon_iv);
			TextView textView = (TextView)tagLayout.findViewById(R.id.tag_name_tv);
			textView.setTextColor(getResources().getColor(R.color.shop_serviceitem_ziti_bg));
			// The field is overwritten for each group, so after the loop it refers to the last
			// group's adapter, and earlier adapters are reached through gridAdapters.
			gridAdapter = new TagGridAdapter((List)secondLevelList.get(i),i);
			gridView.setAdapter(gridAdapter);
			gridAdapters.add(gridAdapter);
			gridViews.add(gridView);
			// Only the group whose id equals firstTagId is searched for tagId. Its own index i is
			// passed as the selection group, which matches that adapter's groupPosition so the
			// highlight shows. No match leaves every grid unselected.
			if(((TypeBean) firstLevelList.get(i)).getId().equals(firstTagId)){
				for(int j = 0;j<((List)secondLevelList.get(i)).size();j++){
					if(((TypeSecondBean) ((List)secondLevelList.get(i)).get(j)).getId().equals(tagId)){
						((TagGridAdapter)gridAdapters.get(i)).select(i, j);
						((TagGridAdapter)gridAdapters.get(i)).notifyDataSetChanged();
					}
				}
			}
			gridView.setOnItemClickListener(new TagItemClickListener(this, i));
			
			// The icon is chosen by first-level id string, and any other id keeps whatever icon
			// the inflated layout defines.
			if(((TypeBean) firstLevelList.get(i)).getId().equals("35")){
				imageView.setImageResource(R.drawable.facial_ico);
			}else if(((TypeBean) firstLevelList.get(i)).getId().equals("36")){
				imageView.setImageResource(R.drawable.upkeep_ico);
			}else if(((TypeBean) firstLevelList.get(i)).getId().equals("26")){
				imageView.setImageResource(R.drawable.bgents_ico);
			}else if(((TypeBean) firstLevelList.get(i)).getId().equals("22")){
				imageView.setImageResource(R.drawable.tyre_ioc);
			}else if(((TypeBean) firstLevelList.get(i)).getId().equals("27")){
				imageView.setImageResource(R.drawable.cable_ico);
			}else if(((TypeBean) firstLevelList.get(i)).getId().equals("37")){
				imageView.setImageResource(R.drawable.qcjy_ico2);
			}else if(((TypeBean) firstLevelList.get(i)).getId().equals("40")){
				imageView.setImageResource(R.drawable.peijia_ico);
			}else if(((TypeBean) firstLevelList.get(i)).getId().equals("38")){
				imageView.setImageResource(R.drawable.xueche_ico);
			}else if(((TypeBean) firstLevelList.get(i)).getId().equals("41")){
				imageView.setImageResource(R.drawable.boutique);
			}
			textView.setText(((TypeBean) firstLevelList.get(i)).getText());
			// Blocks are appended in list order, so running this again would add a second set
			// below the first.
			containerLayout.addView(tagLayout);
		
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void initListeners() {
		 finishButton.setOnClickListener(new ServiceTypeClickListener(this));
	}
	
	/** 加载分类数据 */
	public void loadTypes() {
		View loading = findViewById(R.id.shop_serviceitem_tag_title);
		// Results go to TagResponseListener. The parameters send combo_type "0" and the mid taken
		// from the application's user info.
		dataRequest = new MerchantRequest(new TagResponseListener(this));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("combo_type", "0");
		params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		dataRequest.setActivity(this);
		dataRequest.getComboCategoryAsync(params, true, loading);
	}
	/** 标签网格适配器 */
	class TagGridAdapter extends BaseAdapter{
		private List items;
		Boolean selected = false;
		/**
		 * selectedGroup and selectedIndex only matter once selected is true, so their default 0
		 * values are never read as a selection.
		 */
		private int selectedGroup,groupPosition,selectedIndex;
		TagViewHolder holder = null;
		public TagGridAdapter(List items,int groupPosition) {
			super();
			this.items = items;
			this.groupPosition = groupPosition;
		}

		/**
		 * Only stores the selection. The grid changes on its next redraw, which buildTypeViews
		 * triggers with notifyDataSetChanged right after.
		 */
		public void select(int selectedGroup,int selectedIndex) {
			
			this.selectedGroup = selectedGroup;
			this.selectedIndex = selectedIndex;
			
			selected = true;
			AppLog.debug("ShopAddServerItemTag","isTrue"+selected);
		}
		@Override
		public int getCount() {
			
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				holder = new TagViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_shop_serveritem_gvadapter, null);
				holder.nameView = (TextView)convertView.findViewById(R.id.server_gvitem_tagname);
				convertView.setTag(holder);
			}else{
				holder = (TagViewHolder)convertView.getTag();
			}
			
			// A cell is highlighted only when this adapter holds a selection for its own group at
			// this position. Every other cell is reset explicitly, because a recycled view may
			// still carry the highlight style.
			if(selected&&selectedGroup == groupPosition&&position== selectedIndex){
				AppLog.debug("ShopAddServerItemTag","isTrue+getView"+selected);
				AppLog.debug("ShopAddServerItemTag","firstPosition == typePosition"+selectedGroup+">"+groupPosition+">"+position+">"+selectedIndex);
				holder.nameView.setBackgroundResource(R.drawable.add_server_item_tag_carqtbg);
				holder.nameView.setTextColor(getApplicationContext().getResources().getColor(R.color.assist_blue));
			}else{
				holder.nameView.setBackgroundResource(R.drawable.add_server_item_tag_bg);
				holder.nameView.setTextColor(getApplicationContext().getResources().getColor(R.color.shop_serviceitem_ziti_bg));
			}
			
			holder.nameView.setText(((TypeSecondBean) items.get(position)).getName());
			return convertView;
		}
		
	}
	class TagViewHolder{
		TextView nameView;
	}
}
