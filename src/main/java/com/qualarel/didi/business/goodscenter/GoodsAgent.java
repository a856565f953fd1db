/*
 * Activity that shows one agent goods item, chosen by the "id" Intent extra, and lets the user
 * add, replenish or reprice it. initData reads the id and calls loadAgentDetail, which hides the
 * content and add areas and starts a GoodsApi load that replies to AgentResponseHandler.
 * initListeners gives each button a listener holding this activity. The two price dialogs write
 * their input and confirm views into the shared priceInput and confirmView fields, so those fields
 * point to the dialog opened last. Each submit method builds a new GoodsApi with its own response
 * handler and reads the merchant id and city from the application's user info.
 */
package com.qualarel.didi.business.goodscenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;

import java.util.HashMap;

public class GoodsAgent extends BaseActivity {

	LinearLayout contentLayout;
	LinearLayout addParentLayout;
	ImageView displayImageView;
	AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();

	String isAgent;
	String agentStatus;
	String isPricing;
	String salePrice;
	TextView descView;
	TextView brandNameView;
	TextView providerNameView;
	TextView telView;
	TextView addressView;
	ImageView agentIconView;
	TextView freeView;
	TextView salePriceView;
	TextView advisePriceView;
	TextView settlePriceView;
	LinearLayout freeParentLayout;
	TextView freePriceValueView;
	TextView addLabelView;
	Button addButton;
	Button uniformAddButton;
	Button freeAddButton;
	Button modifyPriceButton;
	View freePriceView;
	boolean editable = true;

	String goodsId;
	/**
	 * Sent as the id of the edit request in performEdit. Nothing in this class assigns it, so it
	 * stays null unless it is set from outside.
	 */
	String goodsOrComboId;
	
	ProductItem productItem = new ProductItem();
	protected boolean loading = false;
	private GoodsApi replenishTask;
	private GoodsApi editTask;
	/**
	 * Raw map reused by every performEdit call. Each call puts the same seven keys, so earlier
	 * values are replaced rather than added to.
	 */
	HashMap editParams = new HashMap();
	EditText priceInput;
	private TextView cancelView;
	TextView confirmView;
	protected boolean uniformAddEnabled = true;

	protected boolean freeAddEnabled = true;
	private GoodsApi modifyTask;
	GoodsApi loadTask;
	LinearLayout bookmarkLayout;

	/**
	 * Every view field that loadAgentDetail and initListeners use is looked up here, so this must
	 * run first or those methods throw NullPointerException.
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.activity_agent_description);
		
		TitleBarUtil.buildTitle(this,getResources().getString(R.string.goodsagent_title_name) , new FinishActivityListener(this));
		
		contentLayout = (LinearLayout)findViewById(R.id.myll);
		addParentLayout = (LinearLayout)findViewById(R.id.agentaddparent);
		displayImageView = (ImageView)findViewById(R.id.iv_agent_display);
		descView = (TextView)findViewById(R.id.tv_agent_desc);
		brandNameView = (TextView)findViewById(R.id.tv_agent_brandname);
		agentIconView = (ImageView)findViewById(R.id.agent_icon);
		providerNameView = (TextView)findViewById(R.id.tv_agent_providername);
		telView = (TextView)findViewById(R.id.tv_agent_tel);
		addressView = (TextView)findViewById(R.id.tv_agent_address);
		freeView = (TextView)findViewById(R.id.goodsagentfree);
		salePriceView = (TextView)findViewById(R.id.tv_agent_saleprice);
		advisePriceView = (TextView)findViewById(R.id.goodsagentadviseprice);
		settlePriceView = (TextView)findViewById(R.id.tv_agent_settleprice);
		freePriceView = findViewById(R.id.goodsagentfreepriceview);
		freeParentLayout = (LinearLayout)findViewById(R.id.goodsagentfreeparent);
		freePriceValueView = (TextView)findViewById(R.id.tv_agent_freeprice);
		addLabelView = (TextView)findViewById(R.id.tv_agent_add);
		addButton = (Button)findViewById(R.id.bn_agent_add);
		uniformAddButton = (Button)findViewById(R.id.bn_agent_uniformaddgoods);
		freeAddButton = (Button)findViewById(R.id.bn_agent_freeaddgoods);
		modifyPriceButton = (Button)findViewById(R.id.bn_agent_modifyprice);
		bookmarkLayout = (LinearLayout)findViewById(R.id.goodsagent_bookmark);
	}

	public void initData() {

		Intent intent = getIntent();

		// A missing "id" extra leaves goodsId null, and that null is passed on to the load
		// request.
		goodsId = intent.getStringExtra("id");
		loadAgentDetail(goodsId);
	
	}
	final void loadAgentDetail(String id) {
		View commontitle = findViewById(R.id.agent_edit_common_title);
		// Both areas are hidden before the request starts; this method never shows them again.
		contentLayout.setVisibility(View.GONE);
		addParentLayout.setVisibility(View.GONE);
		// Each call replaces loadTask with a new GoodsApi whose handler receives this activity and
		// the id being loaded.
		loadTask = new GoodsApi(new AgentResponseHandler(this,id));
		loadTask.setActivity(this);
		loadTask.loadAgentGoods(id, BusinessApplication.getInstance().getUserInfo().getMid(), BusinessApplication.getInstance().getUserInfo().getCity(),commontitle);

	}

	/**
	 * Each listener is built with this activity and works through its fields and methods.
	 */
	@Override
	public void initListeners() {
		addButton.setOnClickListener(new SubmitClickListener(this));
		
		uniformAddButton.setOnClickListener(new UniformAddClickListener(this));
		freeAddButton.setOnClickListener(new FreeAddClickListener(this));
		modifyPriceButton.setOnClickListener(new ModifyPriceClickListener(this));
	}
	/**
	 * Sends the raw "sell_price" string, for example "12.50", unparsed, together with the fixed
	 * values action "edit", status "1" and combo_type "3", through submitCombo. The reply goes to
	 * SubmitResponseHandler.
	 */
	void performEdit(Intent intent) {
        String s = intent.getStringExtra("sell_price");
        editTask = new GoodsApi(new SubmitResponseHandler(this));
        Logger.debug("GoodsAgent", (new StringBuilder()).append("goodid:").append(goodsId).toString());
        Logger.debug("GoodsAgent", (new StringBuilder()).append("mid:").append(BusinessApplication.getInstance().getUserInfo().getMid()).toString());
        editParams.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
        editParams.put("id", goodsOrComboId);
        editParams.put("action", "edit");
        editParams.put("status", "1");
        editParams.put("combo_type", "3");
        editParams.put("sell_price", s);
        editParams.put("city", BusinessApplication.getInstance().getUserInfo().getCity());
        editTask.setActivity(this);
        editTask.submitCombo(editParams);
    
    }
	/**
	 * Shows the dialog first and only then sets its window background, content and size.
	 */
	final void showDistributionDialog() {
		Dialog distributionDialog = new Dialog(this, R.style.ShopDialogStyle);
		distributionDialog.show();
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int screenWidth = dm.widthPixels;
		Window window = distributionDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View v = this.getLayoutInflater().inflate(R.layout.dialog_shop_my_distribution_modify, null, false);
		window.setContentView(v);
		// The width is the screen width minus 64 px, so a 1080 px screen gives 1016 px; the height
		// wraps the content.
		window.setLayout(screenWidth-64, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Overwrites the priceInput and confirmView fields, which showModifyPriceDialog also sets.
		priceInput = (EditText)v.findViewById(R.id.dialog_shop_my_distribution_modify_edit);
		confirmView = (TextView) v.findViewById(R.id.dialog_shop_my_distribution_modify_confim_tv);
		cancelView = (TextView) v.findViewById(R.id.dialog_shop_my_distribution_modify_cancle_tv);
		priceInput.requestFocus();
		// 设置在文本编辑框输入内容后的事件
		priceInput.addTextChangedListener(new PriceTextWatcher(this));
		// PriceSubmitClickListener is given only this activity, while DismissDialogListener is
		// also given the dialog.
		confirmView.setOnClickListener(new PriceSubmitClickListener(this));
		cancelView.setOnClickListener(new DismissDialogListener(this, distributionDialog));

	}
	/**
	 * Sends only goodsId and the merchant id through submitReplenish, with no city, and the reply
	 * goes to ResultStatusListener.
	 */
	protected void requestReplenish() {
		replenishTask = new GoodsApi(new ResultStatusListener(this));
		Logger.debug("GoodsAgent", "goodid:" + goodsId);
		Logger.debug("GoodsAgent", "mid:" + BusinessApplication.getInstance().getUserInfo().getMid());
		replenishTask.submitReplenish(goodsId, BusinessApplication.getInstance().getUserInfo().getMid());
	}


	/**
	 * Uses the same layout and sizing as showDistributionDialog, but with ModifyPriceTextWatcher.
	 * Here both the confirm and the cancel listener are given the dialog.
	 */
	protected void showModifyPriceDialog() {
		Dialog distributionDialog = new Dialog(this, R.style.ShopDialogStyle);
		distributionDialog.show();
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int screenWidth = dm.widthPixels;
		Window window = distributionDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View v = this.getLayoutInflater().inflate(R.layout.dialog_shop_my_distribution_modify, null, false);
		window.setContentView(v);
		window.setLayout(screenWidth-64, ViewGroup.LayoutParams.WRAP_CONTENT);
		priceInput = (EditText)v.findViewById(R.id.dialog_shop_my_distribution_modify_edit);
		confirmView = (TextView) v.findViewById(R.id.dialog_shop_my_distribution_modify_confim_tv);
		cancelView = (TextView) v.findViewById(R.id.dialog_shop_my_distribution_modify_cancle_tv);
		priceInput.requestFocus();
		priceInput.addTextChangedListener(new ModifyPriceTextWatcher(this));

		confirmView.setOnClickListener(new PriceConfirmListener(this,distributionDialog));
		cancelView.setOnClickListener(new CloseWithFlagListener (this, distributionDialog));

	}
	 /**
	  * The target id comes from the Intent's "goodsidorcomboid" extra, not from goodsId. It is
	  * passed to submitAgent along with the merchant id, the "sell_price" string and the city, and
	  * the reply goes to GoodsAgentStatusListener.
	  */
	 void submitModifyPrice(Intent intent) {
	        String s = intent.getStringExtra("sell_price");
	        String targetId = intent.getStringExtra("goodsidorcomboid");
	        modifyTask = new GoodsApi(new GoodsAgentStatusListener(this));
	        Logger.debug("GoodsAgent", (new StringBuilder()).append("goodid:").append(goodsId).toString());
	        Logger.debug("GoodsAgent", (new StringBuilder()).append("mid:").append(BusinessApplication.getInstance().getUserInfo().getMid()).toString());
	        modifyTask.submitAgent(targetId, BusinessApplication.getInstance().getUserInfo().getMid(), s, BusinessApplication.getInstance().getUserInfo().getCity());
	    }


	@Override
    protected void onDestroy() {
        // Releases the displayed image before super.onDestroy. System.gc only asks the VM for a
        // collection and does not force one.
        releaseImage(displayImageView);
        System.gc();
        super.onDestroy();
    }
	
	@Override
	protected void onResume() {
		super.onResume();

	
	}
	/**
	 * A price containing "." is zero only if all its digits are '0', e.g. "0.00" gives true and
	 * "0.50" gives false. Otherwise a leading '0' means zero, e.g. "0" and "05" give true and "10"
	 * gives false. An empty string throws ArrayIndexOutOfBoundsException at ch[0]; null throws
	 * NullPointerException.
	 */
	public Boolean isZeroPrice(String price){
		char []ch=price.toCharArray();
		if(price.contains(".")){
			// Each alternative needs at least one 0. "0." and ".0" match, "00.00" matches, and a
			// bare "." does not.
			return price.matches("0+\\.0*|0*\\.0+");
		}else{
			//不含有点
			//判断第一个字符是否为0
			if(ch[0] == '0'){
				//如果第一数字为零则为零价格
				return true;
			}else{
				//则为正常价格
				return false;
			}
		}
	}
}
