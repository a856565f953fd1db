/*
 * Shows a paged, sortable and filterable list of goods, fetching each page through GoodsApi and
 * handing the result to a GoodsListCallback built with the current query. initViews binds the
 * views; initData creates the popups, the adapter and the first request; initListeners then wires
 * clicks onto them, so it must run after initData, since it uses sortPopup. The query lives in
 * fields (typeId, modelId, brandId, orderField, sortDirection, page), which the setters and
 * reloadGoods read back. The static needRefresh and lastGoodsId let the list patch one product's
 * agent state on resume, and certain push messages post a ReloadTask.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

/**
 * 商品中心activity
 */
public class GoodsCenter extends BaseActivity implements MsgCenterManager.MsgListener {

	/**
	 * The same list object is handed to GoodsAdapter, so clearing or filling it here changes what
	 * the adapter shows; it is null before initData and after onDestroy.
	 */
	ArrayList goodsData;
	GoodsCenter.GoodsAdapter goodsAdapter;
	
	private ArrayList sortOptions;
	
	XListView goodsList;
	
	GoodsApi goodsRequest;
	
	// 存放选择过滤器
	FilterPopupWindow modelPopup;
	SortPopupWindow sortPopup;
	TransparentPopupWindow filterPopup;

	
	private String sessionToken;
	private BusinessInfo userSession;
	
	LinearLayout anchorView;
	
	// 无数据提示
	private ImageView emptyIcon;
	private TextView emptyText;
	private LinearLayout emptyLayout;
	// tag
	private LinearLayout bookmarkLayout;

	/**
	 * Public and static so it can be set without an instance; reRequestIfNeeded acts on it once
	 * and resets it to false.
	 */
	public static boolean needRefresh = false;
	/**
	 * Id of the product last opened through openGoodsAdapter; "-1" means none is pending for
	 * reRequestIfNeeded.
	 */
	static String lastGoodsId = "-1";
	
	/**
	 * UI
	 */
	private LinearLayout zongheLayout;// 综合Layout
	private TextView zongheText;// 综合Text
	private ImageView zongheIcon;// 综合icon
	private LinearLayout saleLayout;// 结算Layout
	private TextView saleText;// 结算Text
	ImageView saleIcon;// 结算icon
	private LinearLayout filterLayout;// 筛选Layout

	String logTag = "GoodsCenter";
	
	// 记录排序状态，true为综合
	boolean defaultOrder = true;
	
	/**
	 * Shared with every FilterPopupWindow built in this activity, so filter state outlives popup
	 * recreation.
	 */
	GoodsBean filterState = new GoodsBean();

	// 是否正在加载
	boolean loading = false;

	String typeId = null;
	String modelId = null;
	String brandId = null;
	/**
	 * Defaults give the first request newest-first order: order "add_time", sort "DESC", page 1.
	 */
	String orderField = "add_time";
	String sortDirection = "DESC";
	int page = 1;
	
	/**
	 * While true, loadGoods passes the showatview view to the request; initData clears it after
	 * the first load, and onResume sets it again.
	 */
	boolean firstLoad = true;
	
	// 用于记录上一次选择的条件
	ArrayList selectedBrandIds = new ArrayList();
	ArrayList selectedTypeIds = new ArrayList();
	ArrayList selectedModelIds = new ArrayList();

	Handler refreshHandler = new GoodsLoadHandler(this);
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_goods_center);
		TitleBarUtil.buildTitle(this, this.getResources().getString(R.string.goodscenter_title_name), new BackClickListener(this));
		zongheLayout = (LinearLayout) findViewById(R.id.zhonghe_ll);
		zongheText = (TextView) findViewById(R.id.zhonghe_tv);
		zongheIcon = (ImageView) findViewById(R.id.zhonghe_img);
		saleLayout = (LinearLayout) findViewById(R.id.jiesuan_ll);
		saleText = (TextView) findViewById(R.id.jiesuan_tv);
		saleIcon = (ImageView) findViewById(R.id.jiesuan_img);
		filterLayout = (LinearLayout) findViewById(R.id.shaixuan_ll);
		anchorView = (LinearLayout) findViewById(R.id.view_ll);

		goodsList = (XListView) findViewById(R.id.goods_list);
		
		emptyIcon = (ImageView) findViewById(R.id.shop_my_distribution_list_img);
		emptyText = (TextView) findViewById(R.id.shop_my_distribution_list_tv);
		emptyLayout = (LinearLayout) findViewById(R.id.shop_my_distribution_list_ll);
		
		bookmarkLayout = (LinearLayout) findViewById(R.id.goodsagent_bookmark);
	}

	@Override
	public void initData() {
		//获取event 通知
		MsgCenterManager.getInstance().addListener(this);

		//创建车型选择悬浮菜单
		if(modelPopup==null) modelPopup = new FilterPopupWindow(GoodsCenter.this, this, filterState, selectedBrandIds, selectedTypeIds, selectedModelIds);

		//set zonghe tab selected,默认选择了
		setTabSelected(1);

		//排序选项
		sortOptions = new ArrayList();
		sortOptions.add(getString(R.string.goodscenter_zonghe));
		sortOptions.add(getString(R.string.goodscenter_sale_gao_di));
		sortOptions.add(getString(R.string.goodscenter_agent_gao_di));

		//设置变化后的结果
		zongheText.setText((CharSequence) sortOptions.get(0));

		//创建popupwindow
		sortPopup = new SortPopupWindow(GoodsCenter.this, sortOptions);
		filterPopup = new TransparentPopupWindow(GoodsCenter.this);

		// 默认尾加载不显示
		goodsList.setPullLoadEnable(false);

		// init goods data list
		if(goodsData==null){// 确保加载一次
			goodsData = new ArrayList();
			goodsAdapter = new GoodsCenter.GoodsAdapter(GoodsCenter.this, goodsData);
			goodsList.setAdapter(goodsAdapter);
			// load data
			if(!loading){
				loading = true;
				loadGoods(typeId, modelId, brandId, orderField, sortDirection, page);
				firstLoad = false;
			}
		}

		userSession = BusinessApplication.getInstance().getUserInfo();
		sessionToken = userSession.getAuth();
	}

	@Override
	public void initListeners() {

		//综合点击
		zongheLayout.setOnClickListener(new PopupToggleListener(this));
		//综合悬浮窗口消失
		sortPopup.setOnDismissListener(new PopupDismissListener(this));
		saleLayout.setOnClickListener(new PriceSortClickListener(this));
		filterLayout.setOnClickListener(new FilterPopupClickListener(this));

		goodsList.setOnItemClickListener(new ProductItemClickListener(this));
		goodsList.setXListViewListener(new ListRefreshListener(this));

	}
	
	// 更新adapter
	final void refreshAdapter() {
		// Refreshes the rows, toggles the empty-state layout, then stops both the pull-to-refresh
		// and load-more spinners and releases the loading flag.
		if (goodsAdapter != null) {
			Logger.debug(logTag, "updateAdapter is run");
			goodsAdapter.notifyDataSetChanged();
		}
		if(goodsData.size()==0){
			emptyLayout.setVisibility(View.VISIBLE);
			emptyIcon.setBackgroundResource(R.drawable.no_info_ico);
			emptyText.setText(this.getResources().getString(R.string.shop_main_auth_nogoods));
		} else {
			emptyLayout.setVisibility(View.GONE);			
		}
		goodsList.stopLoadMore();
		goodsList.stopRefresh();
		loading = false;
	}
	
	/**
	 * Clears all tab highlights first, so any value other than 1 or 2 leaves nothing selected.
	 * Position 1 highlights the combined tab, resets the sale icon and sets defaultOrder; position
	 * 2 highlights sale and resets the combined label to its default text.
	 */
	void setTabSelected(int position) {
		zongheText.setSelected(false);
		zongheIcon.setSelected(false);
		saleText.setSelected(false);
	
		switch (position) {
		case 1:
			zongheText.setSelected(true);
			zongheIcon.setSelected(true);
			saleIcon.setBackgroundResource(R.drawable.paixu_ico);
			defaultOrder = true;
			break;

		case 2:
			saleText.setSelected(true);
			zongheText.setText(getString(R.string.goodscenter_zonghe));
			break;
		}
	}

	// 加载Goods数据

	final void loadGoods(String typeId, String modelId, String brandId, String order, String sort, int page) {

		// ordernow stays null unless order is one of the four known fields, and sortnow stays
		// empty unless sort is "DESC" or "ASC"; these checked values go only to the callback,
		// while the request receives order and sort as given.
		String ordernow = null;
		String sortnow = "";
		// 隐藏无数据提示
		emptyLayout.setVisibility(View.GONE);

		//校验排序字段
		if (order.equals("settlementprice")) {
			ordernow = "settlementprice";
		}else if (order.equals("add_time")) {
			ordernow = "add_time";
		}else if (order.equals("sales")) {
			ordernow = "sales";
		}else if (order.equals("agency")) {
			ordernow = "agency";
		}

		//校验排序方向
		if(sort.equals("DESC")){
			sortnow = "DESC";
		}else if(sort.equals("ASC")){
			sortnow = "ASC";
		}
		
		Logger.debug(logTag, "请求参数为 typeid=" +  typeId + ",carmid=" + modelId + ",brand_id=" + brandId + ",order=" + order + ",sort=" + sort + ",page=" + page);
		View showatview = findViewById(R.id.showatview);//首次加载界面功能
		
		// The callback captures this exact query, so the response can be matched with the
		// parameters that produced it.
		goodsRequest = new GoodsApi(new GoodsListCallback(this,ordernow, sortnow, typeId, modelId, brandId, order, sort, page));

		goodsRequest.setActivity(this);
		
		// Only the first load after creation or resume passes showatview to the request; later
		// loads such as paging or re-sorting pass null.
		if(firstLoad){ //第一次加载
			goodsRequest.loadProductList(BusinessApplication.getInstance().getUserInfo().getMid(), typeId, modelId, brandId, order, sort, page, showatview);
			
		}else{ // 除第一次以外加载
			goodsRequest.loadProductList(BusinessApplication.getInstance().getUserInfo().getMid(), typeId, modelId, brandId, order, sort, page, null);

		}
	}
	
	// 货源代理并记录商品ID

	void openGoodsAgent(int position) {
		// Remembers the id so that, once needRefresh is set, reRequestIfNeeded can mark this row
		// as applying without a new request.
		lastGoodsId = ((Products) goodsData.get(position)).getId();
		Intent intent = new Intent(this, GoodsAgent.class);
		intent.putExtra("id", ((Products) goodsData.get(position)).getId());
		Logger.debug(logTag, "goods Agent id : " + ((Products) goodsData.get(position)).getId());
		startActivity(intent);
	}

	/** 筛选条件改变后回调*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A null intent leaves every filter unchanged. Otherwise the three id lists are replaced,
		// and any of them may come back null.
		if (data != null) {
			selectedTypeIds = data.getStringArrayListExtra("returnid");
			selectedModelIds = data.getStringArrayListExtra("modelid");
			selectedBrandIds = data.getStringArrayListExtra("branid");

			// Joins the model ids with commas, e.g. ["3","7","9"] becomes "3,7,9"; a null or empty
			// list clears modelId so the request is not filtered by model.
			if (selectedModelIds == null || selectedModelIds.size() <= 0) {
				modelId = null;
			}else{
				String str = "";
				
				for (int i =0;i<selectedModelIds.size();i++) {
					if (i != selectedModelIds.size()-1) {
						str = str + (String) selectedModelIds.get(i) + ",";
					}else{
						str = str + (String) selectedModelIds.get(i);
					}
				}
				Logger.debug(logTag, "str=" + str);
				modelId = str;
			}
			
			Logger.debug(logTag, "modelIdList=" + selectedModelIds.toString());

			if (selectedTypeIds != null) {
				Logger.debug(logTag, "类型" + selectedTypeIds.size());

				// The old popup still holds the previous list references, so it is dismissed and
				// rebuilt with the new selections, then shown 5 px below anchorView.
				modelPopup.dismiss();
				//重新创建车型选择悬浮菜单
				modelPopup = new FilterPopupWindow(GoodsCenter.this, this, filterState, selectedBrandIds, selectedTypeIds, selectedModelIds);
				
				modelPopup.showAsDropDown(anchorView, 0, 5);//anchor 控件弹出
				// With no types chosen, the selector shows the no-limit text; otherwise it shows
				// the chosen count, e.g. 3 types gives the prefix string, then 3, then the model
				// suffix.
				if (selectedTypeIds.size() == 0) {
					modelPopup.setSelectorText(getString(R.string.shop_carobject_buxianchexing));
				} else {
					modelPopup.setSelectorText(getString(R.string.goodscenter_arealy_selector) + selectedTypeIds.size() + getString(R.string.goodscenter_model));
				}
			}
		}
	}

    /**
     * Binds each Products entry to a recycled row, keeping the found child views in a ViewHolder
     * stored as the row's tag.
     */
    class GoodsAdapter extends BaseAdapter {
        final GoodsCenter center = GoodsCenter.this;

        private Context context;
        ArrayList goods;
        private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();

        public GoodsAdapter(Context context, ArrayList goods) {
            this.context = context;
            this.goods = goods;
        }

        @Override
        public int getCount() {
            return goods == null ? 0 : goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads or sorting.
            return position;
        }

        class ViewHolder {

            TextView goodsTitleTv, goodsPriceTv, agentNumTv;
            TextView sellNumTv, agentTv;
            ImageView goodsIconView;
            LinearLayout tagContainer;	// 标签排列区域

        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_goods_list, null);
                
                holder.agentTv = (TextView) convertView.findViewById(R.id.agent_tv);
                holder.goodsPriceTv = (TextView) convertView.findViewById(R.id.goods_price);
                holder.agentNumTv = (TextView) convertView.findViewById(R.id.agent_num);
                holder.sellNumTv = (TextView) convertView.findViewById(R.id.sell_num);
                holder.goodsTitleTv = (TextView) convertView.findViewById(R.id.goods_title);
                holder.goodsIconView = (ImageView) convertView.findViewById(R.id.goods_icon);
                holder.tagContainer = (LinearLayout) convertView.findViewById(R.id.goodscenter_bookmark);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // icon
            if (((Products) goods.get(position)).getFace() != null && !"".equals(((Products) goods.get(position)).getFace())) {
            	imageLoader.display(((Products) goods.get(position)).getFace(), holder.goodsIconView);
            } else {
            	holder.goodsIconView.setImageDrawable(null);
            }
            
            // 标签生成
            Logger.debug(logTag, "" + ((Products) goods.get(position)).getTags().size());
            // Recycled rows still hold the previous product's tags, so the container is emptied
            // before the tags are added again.
            holder.tagContainer.removeAllViews();
            if(((Products) goods.get(position)).getTags().size()>0){
            	// 添加标签
            	for(int i = 0; i < ((Products) goods.get(position)).getTags().size(); i++){
            		TextView tv = new TextView(GoodsCenter.this);
            		tv.setText((CharSequence) ((Products) goods.get(position)).getTags().get(i));
            		tv.setTextSize(10);
            		// The tag "专车专用" gets the yellow style; every other tag gets the blue style,
            		// each with an 8 px right margin.
            		if("专车专用".equals(((Products) goods.get(position)).getTags().get(i))){
            			tv.setTextColor(getResources().getColor(R.color.yellows));
            			try {
							tv.setBackgroundResource(R.drawable.shape_goodsdetail_tag);
						} catch (Exception e) {
						}
            		}else{
            			try {
							tv.setBackgroundResource(R.drawable.shape_goodscenter_tag);
							tv.setTextColor(getResources().getColor(R.color.assist_blue));							
						} catch (Exception e) {
						}
            		}
            		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            		llp.setMargins(0, 0, 8, 0);
            		holder.tagContainer.addView(tv, llp);
            	}
            }
            
            // 商品标题
            holder.goodsTitleTv.setText(((Products) goods.get(position)).getGoodsName());
            // 代理人数
            holder.agentNumTv.setText(formatPrice(((Products) goods.get(position)).getAgency())  + getString(R.string.goodscenter_ren_agent));
			// 销量
            holder.sellNumTv.setText(String.format(getString(R.string.shop_mydistribution_item_slase_num), ((Products) goods.get(position)).getSales()));
			// 结算价格
			holder.goodsPriceTv.setText(getString(R.string.goodscenter_yuan) + ((Products) goods.get(position)).getSettlementPrice());
			
			// 按钮提示
			if ("1".equals(((Products) goods.get(position)).getIsAgent())) {
                holder.agentTv.setBackgroundResource(R.drawable.supproject_choose_bg_gray);
                holder.agentTv.setText(R.string.goodscenter_arealy_agent);
                holder.agentTv.setTextColor(Color.WHITE);
                holder.agentTv.setEnabled(true);
            } else if ("0".equals(((Products) goods.get(position)).getCategory())) {
            	holder.agentTv.setBackgroundResource(R.drawable.supproject_choose_bg_gray);
            	holder.agentTv.setTextColor(Color.WHITE);
                holder.agentTv.setText(R.string.goodsdetailapplying);
                holder.agentTv.setEnabled(true);
            }  else {
            	holder.agentTv.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
                holder.agentTv.setTextColor(Color.WHITE);
                holder.agentTv.setText(R.string.goodsagentaddproxy);
                // 启用按钮
                holder.agentTv.setEnabled(true);
                Log.d(logTag, "Width" + holder.agentTv.getWidth());
            }

            // A new listener is attached on every bind, so a recycled row's button always carries
            // the current position.
            holder.agentTv.setOnClickListener(new AuthClickListener(this, position));

            return convertView;
        }
    }
    
    /**
     * Text format
     * @param originStr Input origin number string
     * @return 格式化后的字符串，大于9999时以万为单位
     */
    public String formatPrice(String originStr) {
        // Non-numeric or null input is returned unchanged, with null returned as "". Values up to
        // 9999 lose their fraction, e.g. 5000 gives "5000.0", which is cut to "5000". Larger
        // values are rounded to tenths of 万: 12345 gives floor(12845/1000) = 12, then 1.2, then
        // "1.2万".
        Double proPrice = null;
        
        try {
			proPrice = Double.parseDouble(originStr);
		} catch (Exception e) {
			return originStr == null ? "" : originStr;
		}

        String finalPrice;
        if (proPrice > 9999) {
            double price = Math.floor((proPrice + 500) / 1000);
            String Sprice = "";
            Double dPrice = price / 10;
            Sprice = String.valueOf(dPrice);
            if (Sprice.contains(".")) {
                Sprice = Sprice.substring(0, Sprice.indexOf(".") + 2);
            } else {
                Sprice = "";
            }
            finalPrice = Sprice + "万";
        } else {
            String sPrice = String.valueOf(proPrice);
            sPrice = sPrice.substring(0, sPrice.indexOf("."));
            finalPrice = sPrice;
        }
        return finalPrice;
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		
		// Makes the next loadGoods after returning to this screen pass the first-load view again.
		firstLoad = true;
		
		reRequestIfNeeded();
	}
    
    public void reRequestIfNeeded() {
		if (needRefresh) {
			Logger.debug(logTag, "reRequest is run");
			if (goodsAdapter != null) {
				Logger.debug(logTag, "updateAdapter is run");
				
				// Marks the matching product with isAgent "0" and category "0", so getView shows
				// the applying label, then resets lastGoodsId so no later row matches.
				if(!"-1".equals(lastGoodsId)){
					for (Products products : (ArrayList<Products>) goodsData) {
						if(products.getId().equals(lastGoodsId)){
							products.setIsAgent("0");
							products.setCategory("0");
							lastGoodsId = "-1";
						}
					}
				}
				
				goodsAdapter.notifyDataSetChanged();
			}
			needRefresh = false;
		}
	}
	
	// 设置"销量"选中状态
	public void setSaleSelected(boolean selected){
		saleText.setSelected(selected);
	}
	
	// 设置综合的tv
	public void setZongheText(String text){
		zongheText.setText(text);
	}
	
	// 获取综合的tv文字
	public String getZongheText(){
		return zongheText.getText().toString().trim();
	}
	
	// 设置综合
	public void setZongheSelected(boolean selected){
		zongheLayout.setSelected(selected);
	}

	// 重新请求第一页数据
	public void reloadGoods() {
		// Resets to page 1 and empties the shared list before the request, so the old rows
		// disappear at once and the response starts a fresh list.
		page = 1;
		goodsData.clear();
		if (goodsAdapter != null) {
			Logger.debug(logTag, "updateAdapter is run");
			goodsAdapter.notifyDataSetChanged();
		}
		loadGoods(typeId, modelId, brandId, orderField, sortDirection, page);
	}

	// 取消综合选择弹出框
	public void dismissSortPopup() {
		// Both dismiss helpers check for null and for visibility, so they can be called whether or
		// not the popup was ever shown.
		if(sortPopup!=null && sortPopup.isShowing()){
			sortPopup.dismiss();
		}
	}
	
	/**取消车型选择**/
	public void dismissModelPopup() {
		if(modelPopup!=null && modelPopup.isShowing()){
			modelPopup.dismiss();
		}
	}
	
	/**设置筛选选中状态**/
	public void setFilterSelected(boolean result) {
		filterLayout.setSelected(result);
	}
	
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
	
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	
	public void setOrderField(String orderField) {
		this.orderField = orderField;
	}

	public void setSortDirection(String sort) {
		this.sortDirection = sort;
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters first, so no push message can post a ReloadTask to an activity that is being
		// torn down.
		MsgCenterManager.getInstance().removeListener(this);
		super.onDestroy();

		if (goodsRequest != null) {
			goodsRequest.release();
		}
		goodsRequest = null;
		// Resetting the static flag keeps a pending refresh from carrying over to the next
		// instance of this activity.
		needRefresh = false;
		goodsData.clear();
		goodsData = null;
		Logger.debug(logTag, "onDestroy is run");
	}
	
	/**
	 * 推送
	 */
	@Override
	public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
		if (msg instanceof MsgSystemBean) {
			MsgSystemBean message = (MsgSystemBean) msg;
			
			// Only this fixed set of system message types triggers a reload; all other messages,
			// and non-system messages, are ignored.
			if (message.getSystemType() == 229
					|| message.getSystemType() == 235
					|| message.getSystemType() == 236
					|| message.getSystemType() == 241
					|| message.getSystemType() == 243
					|| message.getSystemType() == 244) {
				// The reload is posted with runOnUiThread so that the list views are updated on
				// the UI thread.
				this.runOnUiThread(new ReloadTask(this));
			}
		}
	}
}
