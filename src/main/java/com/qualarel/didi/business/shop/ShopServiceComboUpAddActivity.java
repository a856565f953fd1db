/*
 * Drives the screen where a merchant adds a new service combo or edits an existing one, and
 * submits it through MerchantRequest. initViews reads intent extras to pick add or edit mode, and
 * uses serverTag to pick one of two layouts: a car-category combo (comboType "0") or a tagged
 * combo with detail images and a validity date (comboType "1"). Edit mode also requests the stored
 * combo from the server. A cover photo comes from the album or camera, passes through cropping and
 * is decoded at reduced size; detail images come back from a separate editor activity.
 * uploadImages turns detail paths into server paths, and submitCombo sends the collected fields;
 * isEdit, comboType and the parallel image lists are shared between these steps.
 */
package com.qualarel.didi.business.shop;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.PreclipActivity;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.view.MyGridView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *    套餐添加或编辑页
 */
public class ShopServiceComboUpAddActivity extends BaseActivity implements View.OnClickListener {

	Button nextButton;
	
	LoadingDialog loadingDialog;

	RelativeLayout photoLayout, detailPhotoLayout;

	private RelativeLayout payLayout;

	TextView typeText,photoHintText ,detailHintText, reviewingText;

	ImageView mainPhotoView;

	EditText nameEdit, descEdit, priceEdit, discountEdit;

	List<ImageView> detailImageViews;

	CheckBox locationCheck ;

	LinearLayout imageLayout;

	TextView imageCountText;

	TextView timeText;

	LinearLayout rejectLayout;

	TextView rejectReasonText;

	BusinessInfo userSession;

	BottomPopupWindow choosePopupMenu;

	PopupWindow photoPopup;

	PopupWindow helpPopup;

	String photoPath;
	
	/**
	 * Start empty so that submitCombo can call size() in modes that receive no tags; in tag mode
	 * both are replaced by intent extras, and each id is sent as contentid[i].
	 */
	public ArrayList tagIds;
	public ArrayList tagNames;


	/**
	 * Holds either "http" addresses or local file paths; index i lines up with explainList and
	 * imageUrlList, and submitCombo relies on that alignment.
	 */
	ArrayList imagePathList;// 图片本地文件地址

	/**
	 * Filled by uploadImages with one slot per detail image; submitCombo sends the slots only when
	 * this list and imagePathList have the same size.
	 */
	private List imageUrlList;// 图片服务器地址列表

	private ArrayList explainList;// 说明文字列表
	
	TextView calculatedPriceText;
	
	private String actionName, comboId, editFlag, itemName, messageExtra;// 判断是否为编辑、和获取云店服务列表的名字，这是一个标识

	/**
	 * Holds "0" or "1" as a string; it selects both the visible layout and which parameters
	 * submitCombo adds.
	 */
	String comboType;

	String serviceState;// /审批状态

	String serviceName, serviceDetails, originalPrice, sellPrice, supportPayType;// 以下都是提交服务的必须参数

	/**
	 * Only endTime starts as "0"; initData overwrites both with today and one month ahead, and
	 * endTime is what gets sent as valid_date.
	 */
	String startTime, endTime = "0";

	/**
	 * Set when the album or camera returns a path; onResume then builds the preview popup and
	 * dismisses it again.
	 */
	boolean photoSelected;
	int pendingCode;

	private Calendar calendar;

	private Dialog datePicker = null;

	private String titleText;

	String adImagePath = null;//封面图片地址（上传套餐时不必填）
	private String carTypeName, secondCarTypeName, thirdCarTypeName; // 服务大类
	private String carTypeId,secondCarTypeId,thirdCarTypeId;
	private Boolean isEdit = false;//是否为编辑套餐界面
	private TextView uploadHintText;
	private ImageView helpIcon;
	RelativeLayout uploadTimeLayout;
	private ImageView coverView;
	private Bitmap photoBitmap;
	/**
	 * 0 means the car-category layout and 1 the tag layout; edit mode sets 2, which matches
	 * neither branch in initViews, so no layout-specific setup runs there.
	 */
	private int serverTag;//区分套餐类型
	/**
	 * Becomes 2 while the cover preview is open, so that onKeyDown can close the popup on Back
	 * instead of leaving the screen.
	 */
	int popupState = 1;
	private ImageView coverImage;
	private TextView memberPlanLink;
	
	int pendingIndex = 0;

	/**
	 * Keeps only the most recently decoded local detail bitmap, so that onDestroy can recycle it.
	 */
	Bitmap listBitmap;// 详情图片位图
	
	AsyncImageLoader imageLoader;//异步加载框架
	
	@Override
	public void initViews() {

		setContentView(R.layout.activity_shopservicecombo_add);
		
		nextButton = ((Button)findViewById(R.id.act_shop_edit_servicecomboadd_next));//下一步
		
		typeText = ((TextView)findViewById(R.id.act_shop_edit_serviceitemadd_titletype));//套餐类型
		
		//图片框
		photoLayout = ((RelativeLayout)findViewById(R.id.shopservice_item_pho));//封面图片布局
		detailPhotoLayout = ((RelativeLayout)findViewById(R.id.shopservice_item_detailpho));//详情图片布局
		mainPhotoView = ((ImageView)findViewById(R.id.act_shop_main_add_pho));//添加图片控件
		photoHintText = ((TextView)findViewById(R.id.act_shop_main_pho_tv));//封面图片提示
		detailHintText = ((TextView)findViewById(R.id.act_shop_main_pho_detailtv));//详情图片提示
		//套餐信息
		nameEdit = ((EditText)findViewById(R.id.act_shop_edit_serviceitemadd_titlename));//套餐名字名字
		descEdit = ((EditText)findViewById(R.id.act_shop_edit_serviceitemadd_titledecrice));//套餐描述
		priceEdit = ((EditText)findViewById(R.id.act_shop_edit_serviceitemadd_titleprice));//套餐价格
		discountEdit = ((EditText)findViewById(R.id.act_shop_edit_serviceitemadd_titleslaseprice));//套餐优惠价
		//详情图片显示布局
		detailViewOne = ((ImageView)findViewById(R.id.shop_detail_ivone));
		detailViewTwo = ((ImageView)findViewById(R.id.shop_detail_ivtwo));
		detailViewThree= ((ImageView)findViewById(R.id.shop_detail_ivthree));
		detailViewFour = ((ImageView)findViewById(R.id.shop_detail_ivfour));
		
		locationCheck = ((CheckBox)findViewById(R.id.act_shop_edit_serviceitemadd_selectdiandi));//店铺地址单选钮
		imageLayout = ((LinearLayout)findViewById(R.id.act_shop_main_image_layoutiv));//详情图片显示布局
		imageCountText = ((TextView)findViewById(R.id.shopservice_item_detailpho_num));//详情区详情照片张数显示控件
		//套餐标签
		tagGrid = ((MyGridView)findViewById(R.id.act_shop_edit_serviceitemadd_gv_taglist));//商家标签
		//发布时间 
		timeText = ((TextView)findViewById(R.id.act_shop_edit_serviceitemadd_titletime));// 发布时间显示
		uploadTimeLayout = ((RelativeLayout)findViewById(R.id.shop_uplaod_time));//上架时间 
		//提示文字
		rejectLayout = ((LinearLayout)findViewById(R.id.shop_shehe_shibai_ll));//审核失败显示布局
		uploadHintText = ((TextView)findViewById(R.id.shop_upadd_view));//套餐信息提示
		helpIcon = ((ImageView)findViewById(R.id.shop_upadd_wenhao_iv));//问号
		payLayout = ((RelativeLayout)findViewById(R.id.shop_detail_zhifu_rl));//问号弹窗的定位布局
		
		reviewingText = ((TextView)findViewById(R.id.shop_add_shenhe_zhong_tv));//审核中提示
		rejectReasonText = ((TextView)findViewById(R.id.shop_shenhe_yuanyin));//审核失败原因
		calculatedPriceText = ((TextView)findViewById(R.id.act_shop_edit_serviceitemadd_titlejisuanprice));//商家所得金额
		//条文提示
		memberPlanLink = ((TextView)findViewById(R.id.act_shop_edit_serviceitemadd_tiaowen));
		// Html.fromHtml wraps the string resource in <u> so the link text is shown underlined;
		// clicks on it open ShenMaJiHuaActivity.
		memberPlanLink.setText(Html.fromHtml("<u>" + getResources().getString(R.string.shop_main_comboaddupactivity_huiyuanjihua) + "</u>"));
		tagNames = new ArrayList();
		tagIds = new ArrayList();
		
		itemName = getIntent().getStringExtra("shopServiceItemName");
		editFlag = getIntent().getStringExtra("shopServiceItemEdit");
		messageExtra = getIntent().getStringExtra("msg");
		
		// Add mode needs both a missing edit flag and a "msg" extra other than "msg"; for example,
		// an intent carrying msg="msg" and no edit flag opens the edit page.
		if(editFlag == null && !"msg".equals(messageExtra)){//添加页
			
			// Without an item name, titleText stays null and serverTag keeps its default of 0, so
			// the car-category layout is used.
			if(itemName != null){
				titleText = this.getResources()
						.getString(R.string.shop_main_comboaddactivity_title)
						+ itemName;
				serverTag = getIntent().getIntExtra("serverTag", 0);
			}
		}else{//编辑页
			
			titleText = this.getResources()
					.getString(R.string.shop_main_bottom_pop_bianjixinxi);
			isEdit = true;
			actionName = "edit";
			comboId = getIntent().getStringExtra("id");
			comboType = getIntent().getStringExtra("servertype");
			supportPayType = getIntent().getStringExtra("supPay");
			serviceState = getIntent().getStringExtra("state");
			
			// The request goes out before the title bar and layout are set up; the stored values
			// arrive later through ComboEditInfoCallback.
			loadComboDetail(comboType,comboId);
			
			serverTag = 2;//不是添加项未起任何作用
			// In edit mode the name, original price and discount price are locked, so they cannot
			// be typed in or focused with a cursor.
			nameEdit.setEnabled(false);
			nameEdit.setCursorVisible(false);
			priceEdit.setEnabled(false);
			priceEdit.setCursorVisible(false);
			discountEdit.setEnabled(false);
			discountEdit.setCursorVisible(false);
			
		}
		
		TitleBarUtil.buildTitle(this, titleText,
				new ComboUpAddBackClickListener(this));
		loadingDialog = new LoadingDialog(this);
		
		/*********************************根据不同的数据项设置布局的显示样式************************************************************/
		if(serverTag == 0){//添加项，汽车标签（服务大类）

			tagGrid.setVisibility(View.GONE);
			typeText.setVisibility(View.VISIBLE);
			//赋初始值
			nameEdit.setHint(getResources().getString(
					R.string.shop_main_comboaddupactivity_hint_tile));
			descEdit.setHint(getResources().getString(
					R.string.shop_main_comboaddupactivity_hint_miaoshu));
			priceEdit.setHint(getResources().getString(
					R.string.shop_main_comboaddupactivity_hint_jiage));
			discountEdit.setHint(getResources().getString(
					R.string.shop_main_comboaddupactivity_hint_youhui));
			if(!isEdit){
				locationCheck.setChecked(false);
			}
			
			comboType = "0";// 套餐类型标识 0
			detailPhotoLayout.setVisibility(View.GONE);//详情图片布局
			uploadTimeLayout.setVisibility(View.GONE);//上架时间布局
			uploadHintText.setVisibility(View.GONE);
			carTypeName = getIntent().getStringExtra("carType");
			secondCarTypeName = getIntent().getStringExtra("SecondcarType");
			thirdCarTypeName = getIntent().getStringExtra("ThreecarType");
			// Joins the category names with an em dash; for example, carType "A" and SecondcarType
			// "B" with no third level display as "A—B".
			if (carTypeName != null && secondCarTypeName == null
					&& thirdCarTypeName == null) {
				typeText.setText(carTypeName);
			} else if (secondCarTypeName != null && thirdCarTypeName == null) {
				typeText.setText(carTypeName + "\u2014" + secondCarTypeName);
			} else if (thirdCarTypeName != null) {
				typeText.setText(carTypeName + "\u2014" + secondCarTypeName
						+ "\u2014" + thirdCarTypeName);
			}
			// These ids, not the display names, are what submitCombo sends as contentid[0..2].
			carTypeId = getIntent().getStringExtra("carTypeId");
			secondCarTypeId = getIntent().getStringExtra("SecondcarTypeId");
			thirdCarTypeId = getIntent().getStringExtra("ThreecarTypeId");
			
			
		} else if (1 == serverTag) {// 套餐类型标识 1，显示标签列表
		
			tagGrid.setVisibility(View.VISIBLE);
			typeText.setVisibility(View.GONE);
			comboType = "1";
			//图片布局
			detailPhotoLayout.setVisibility(View.VISIBLE);
			uploadTimeLayout.setVisibility(View.VISIBLE);
			// Replaces the empty lists created above with the tag lists passed by the caller.
			tagIds = getIntent().getStringArrayListExtra("tagIdServerComboList");
			tagNames = getIntent().getStringArrayListExtra("tagNameServerComboList");
			StringBuffer sb = new StringBuffer();
			if (tagNames.size()!=0 || tagNames!=null) {
				tagGrid.setAdapter(new TagListAdapter(getApplicationContext(), tagNames));
			}
			
		}
		
	}

	@Override
	public void initData() {

		userSession = BusinessApplication.getInstance().getUserInfo();
		
		imagePathList = new ArrayList();
		explainList = new ArrayList();
		imageUrlList = new ArrayList();
		
		detailImageViews = new ArrayList();
		detailImageViews.add(detailViewOne);
		detailImageViews.add(detailViewTwo);
		detailImageViews.add(detailViewThree);
		detailImageViews.add(detailViewFour);
 
		// 先赋默认图片
		for (int i = 0; i < detailImageViews.size(); i++) {
			detailImageViews.get(i).setImageDrawable(
					getResources().getDrawable(
							R.drawable.no_pic_loading_android));
		}

		// 设置默认时间
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
			startTime = calendar.get(Calendar.YEAR) + "-"
					+ (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH);// 默认开始区间
				Calendar endCalendar = (Calendar) calendar.clone();
				endCalendar.add(Calendar.MONTH, 1);
				endTime = endCalendar.get(Calendar.YEAR) + "-"
					+ (endCalendar.get(Calendar.MONTH) + 1) + "-"
					+ endCalendar.get(Calendar.DAY_OF_MONTH);// 默认结束区间
			Logger.debug("ShopServiceComboUpAddActivity",
					("startTime"+endTime));
			// Only the end date, which is the combo's validity date, is shown and later submitted.
			timeText.setText(endTime);
			imageLoader = AsyncImageLoader.getInstance();
			
			// Edit mode skips the serverTag 0 branch of initViews, so a type-0 combo being edited
			// has its detail and date rows hidden here instead.
			if(isEdit && "0".equals(comboType)){
				detailPhotoLayout.setVisibility(View.GONE);//详情图片布局
				uploadTimeLayout.setVisibility(View.GONE);//上架时间布局
			}

			
			// Name is capped at 14 characters and description at 140, both by limitLength.
			limitLength(nameEdit,14);
			limitLength(descEdit,140);
			
	}


	@Override
	public void initListeners() {
		
		photoLayout.setOnClickListener(this);
		detailPhotoLayout.setOnClickListener(this);
		mainPhotoView.setOnClickListener(this);
		timeText.setOnClickListener(this);
		helpIcon.setOnClickListener(this);
		memberPlanLink.setOnClickListener(this);
		// Both price fields get the same PriceInputWatcher, one instance per field.
		addDecimalWatcher(priceEdit);
		addDecimalWatcher(discountEdit);
		locationCheck.setOnClickListener(new PayTypeClickListener(this));
		
		// Depends on comboType being set in initViews. Type 0 in add mode and every type-1 combo
		// submit support_pay "1"; a type-0 combo being edited keeps the "supPay" value from the
		// intent.
		if("0".equals(comboType)){
			if (!isEdit) {
				supportPayType = "1";
			}
			Logger.debug("ShopServiceComboUpAddActivity", "supportPayType:"+supportPayType);
		} else if ("1".equals(comboType)) {
			supportPayType = "1";
		}
		
		// Watches the discount price; calculatedPriceText is the field meant to show the
		// merchant's resulting amount.
		discountEdit.addTextChangedListener(new ComboDiscountPriceWatcher(this));//套餐优惠价
		
		nextButton.setOnClickListener(new ComboSubmitClickListener(this));
		
	}
	
	/**
	 * 	开始日期早于结束日期时返回 false，否则（含解析失败）返回 true
	 */
	public Boolean checkDateRange(String startDate,String endDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Boolean validStartDate = true ;
		try {
			Date startDay = sdf.parse(startDate);
			Date endDay = sdf.parse(endDate);
			// Compares milliseconds, so equal dates also leave the result true.
			if(startDay.getTime() < endDay.getTime()){
				validStartDate = false;
			}
			Logger.debug("ShopServiceComboUpAddActivity", "startDate:"+startDay.getTime()+"endDate" +endDay.getTime()+ ">>"+validStartDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return validStartDate;
	}
	
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.act_shop_edit_serviceitemadd_titletime:// 弹出时间框

			// Creates a new dialog on every tap, seeded from the shared calendar, whose zero-based
			// month matches what DatePickerDialog expects.
			datePicker = new DatePickerDialog(this, dateListener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			datePicker.show();
			break;
		
		case R.id.shopservice_item_pho:// 主图添加
			showPhotoChooser();
			
			break;
		case R.id.act_shop_main_add_pho:// 主图预览
			
			// If a preview popup already exists it is dismissed and then shown again at the next
			// line; otherwise showPhotoPreview creates one.
			togglePhotoPopup(photoPath);
			popupState = 2;
			photoPopup.showAtLocation(photoLayout, Gravity.CENTER, 0, 0);
			
			break;
		case R.id.shopservice_item_detailpho:// 详情图片添加
		
			// Results come back under request code 103. For type "1" the current paths and
			// captions are passed in, so the editor starts from the existing set.
			Intent intent = new Intent(this, ShopAddServerItemDetailPhoActivity.class);
			if("1".equals(comboType)){
				intent.putStringArrayListExtra("editlistImagePath", imagePathList);
				intent.putStringArrayListExtra("editexplainList", explainList);
				if(isEdit){
					intent.putExtra("isEdit", isEdit);
				}
					
			}
			startActivityForResult(intent, 103);
			break;
		
		case R.id.act_shop_edit_serviceitemadd_tiaowen:
			
			startActivity(new Intent(this,ShenMaJiHuaActivity.class));
			
			break;
			
		case R.id.shop_upadd_wenhao_iv:
			
			toggleHelpPopup();
			// Drops the help popup below payLayout, shifted 46 pixels upward.
			helpPopup.showAsDropDown(payLayout,0,-46);
			
			break;

		default:
			break;
		}

	}
	
	/**
	 * 图片选择弹窗
	 */
	
	public void showPhotoChooser() {
		
		// Bottom menu anchored to the cover photo layout, with album, camera and cancel items;
		// each item's handler receives this activity.
		choosePopupMenu = new BottomPopupWindow(this,
				0, findViewById(R.id.shopservice_item_pho));

		choosePopupMenu
				.addItem(
						this.getResources()
								.getString(
										R.string.shop_main_shangchuan_xiangce),
						new ComboAlbumClickListener(this),
						false);
		
		choosePopupMenu.addItem(
				this.getResources().getString(
						R.string.shop_main_shangchuan_paizhao),
				new ComboCameraClickListener(this),
				false);

		choosePopupMenu.addItem(
				this.getResources().getString(
						R.string.shop_main_bottom_pop_quxiao), new ComboPopupDismissClickListener(this),
				true);

		choosePopupMenu.setBackgroundDrawable(new BitmapDrawable());
		choosePopupMenu.show();

	}
	
	/********************************打开相册、拍照所需方法***********************************************************/
	/**
	 * 打开相册方法
	 */
	protected void openAlbum() {
		// 从相册中选择
		Intent galleryIntent = new Intent();
		// Both pickers use the same implicit action "getphoto_bs". getphoto.key 1 selects the
		// album and 0 the camera, and results return under request codes 100 and 101.
		galleryIntent.setAction("getphoto_bs");
		galleryIntent.putExtra("getphoto.key", 1);
		galleryIntent.putExtra("getphoto.type", 5);
		startActivityForResult(galleryIntent, 100);
	}

	/**
	 * 打开相机方法
	 */
	protected void openCamera() {
		// 调用照相机
		Intent captureIntent = new Intent();
		captureIntent.setAction("getphoto_bs");
		captureIntent.putExtra("getphoto.key", 0);
		captureIntent.putExtra("getphoto.type", 5);
		startActivityForResult(captureIntent, 101);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (photoSelected) {
			showPhotoPreview(photoPath);// 预览套餐图片
			photoPopup.dismiss();
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Logger.debug("zyx", "onActivityResult is success");
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			if (requestCode == 100) {// 获取相册的返回值
				Logger.debug("zyx", "onActivityResult Album is success");
				ArrayList<String> paths = intent
						.getStringArrayListExtra("getphoto.pathkey");
				// Only the first returned path is used as the cover.
				if (paths == null || paths.isEmpty()) {// 获取图片路径失败
					return;
				} else {
					Logger.info("ShopServiceComboUpAddActivity", "pho isget");
					// Clears any previous cover address, so that submitCombo omits ad_img for the
					// newly chosen picture.
					adImagePath = null;
					photoPath = paths.get(0);
					photoSelected = true;
					 Intent toCorpIntent = new Intent(this,
							 PreclipActivity.class);
							 toCorpIntent.putExtra("TO_PATH",
							 photoPath);
							 startActivityForResult(toCorpIntent, 104);

				}

			} else if (requestCode == 101) {// 获取相机的返回值
				Logger.debug("zyx", "onActivityResult camera is success");
				// The camera result returns one path string under the same key, where the album
				// returns a list.
				photoPath = intent.getStringExtra("getphoto.pathkey");
				if (photoPath == null || "".equals(photoPath)) { // 获取图片路径失败
					return;
				} else {
					adImagePath = null;
					photoSelected = true;
					photoSelected = true;
					 Intent toCorpIntent = new Intent(this,
					 PreclipActivity.class);
					 toCorpIntent.putExtra("TO_PATH",
					 photoPath);
					 // Both sources go through PreclipActivity, and the cropped file comes back
					 // under request code 104.
					 startActivityForResult(toCorpIntent, 104);

				}

			} 
			else if (requestCode == 103) {// 详情图

				//重传后要让未重传的图片隐藏掉
				for (int i = 0; i < detailImageViews.size(); i++) {
					// Every slot and the count are hidden first, so slots left over from an
					// earlier, larger set do not stay visible.
					detailImageViews.get(i).setVisibility(View.GONE);
					
				}
				imageCountText.setVisibility(View.GONE);
				
				explainList = intent.getStringArrayListExtra("explainList");
				imagePathList = intent.getStringArrayListExtra("listImagePath");//异步加载
				// Replaces both lists wholesale with the editor's result, then redraws the slots
				// through ComboImagesRefresher on the UI thread.
				runOnUiThread(new ComboImagesRefresher(this));
				return;

			}else if (requestCode == 104) {// 截图后

				 photoPath = intent.getStringExtra("BACK_PATH");
				 File file = new File(photoPath);
				 BitmapFactory.Options options = new BitmapFactory.Options();
				 options.inJustDecodeBounds = true;
				 // First pass reads only the dimensions. The sample size is then the larger of
				 // ceil(height/800) and ceil(width/480). For a 1200×1600 image that gives
				 // widthScale 3 and heightScale 2, so 3 is used. When both are at most 1, as for a
				 // 400×600 image, the default of 2 stays and the image is still halved.
				 BitmapFactory.decodeFile(file.getAbsolutePath(), options);
				 options.inSampleSize = 2;
				 int width = options.outWidth;
				 int height = options.outHeight;
				 int heightScale = (int) Math.ceil(options.outHeight / (float)
				 800);
				 int widthScale = (int) Math.ceil(options.outWidth / (float)
				 480);
				 if (heightScale > 1 || widthScale > 1) {
				 if (heightScale > widthScale) {
				 options.inSampleSize = heightScale;
				 } else {
				 options.inSampleSize = widthScale;
				 }
				 }
				 options.inJustDecodeBounds = false;
				 photoBitmap = BitmapFactory
				 .decodeFile(file.getAbsolutePath(), options);
				 mainPhotoView.setImageBitmap(photoBitmap);
				 mainPhotoView.setVisibility(View.VISIBLE);
				 photoHintText.setVisibility(View.GONE);

			}

		}

	}
	
	/*****************************************            提交套餐         **********************************************/
	/**
	 * 提交套餐大类（分两种）
	 */
	public void submitCombo() {

		MerchantRequest requestTask = new MerchantRequest(new ShopServiceComboUpResultCallback(this));
		// 排除必填和非必填的情况
		HashMap<String, String> params = new HashMap<String, String>();// 车商id（必填）用户在线时的mid
		// mid comes from the logged-in user obtained in initData, so initData must have run first.
		params.put("mid", userSession.getMid());
		//编辑项参数设置

		if (isEdit) {

			params.put("action", actionName);// 方式（add：添加；edit：编辑）
			params.put("id", comboId);// 套餐id（编辑时必填）::传入编辑时该套餐的ID
			params.put("status", "1");// 状态，套餐编辑时固定提交 1

			// Edit mode sends the tags, captions and images the same way as type "1" in add mode,
			// whatever the combo type.
			if (tagIds.size() > 0) {
				for (int i = 0; i < tagIds.size(); i++) {
					params.put("contentid[" + i + "]", (String) tagIds.get(i));
				}

			}
			for (int i = 0; i < imagePathList.size(); i++) {
				// Captions can be fewer than images; index i gets a caption only when one exists
				// and is not null.
				if (explainList.size() > i) {// 描述信息数量是小于等于图片数量
					if (explainList.get(i) != null) {
						params.put("content[text" + i + "]",
								((String) explainList.get(i)) + "");// 描述信息
					}

				}
				// Image addresses are sent only when uploadImages has built one slot per path;
				// otherwise no content[img] keys go out.
				if (imageUrlList.size() == imagePathList.size()) {
					params.put("content[img" + i + "]",
							((String) imageUrlList.get(i)));// 图片对应服务器地址
				}

			}

		} else {
			params.put("action", "add");
			if ("0".equals(comboType)) {// ****************第一种类型提交参数
				params.put("contentid[0]", carTypeId);// 一级类型
				if(secondCarTypeId != null){
					params.put("contentid[1]", secondCarTypeId);// 二级类型
				}
				if(thirdCarTypeId != null){
				params.put("contentid[2]", thirdCarTypeId);// 三级类型
				}
				// Type 0 sends the literal string "null" as content, not an absent value.
				params.put("content", "null");
				
			} else if ("1".equals(comboType)) {// *************************第二种类型提交参数

				// 存储套餐标签
				if (tagIds.size() > 0) {
					for (int i = 0; i < tagIds.size(); i++) {
						params.put("contentid[" + i + "]", (String) tagIds.get(i));
					}

				}
				 // 存储套餐图片和描述文字
				if (imagePathList != null) {
					for (int i = 0; i < imagePathList.size(); i++) {
						if (explainList.size() > i ) {// 描述信息数量是小于等于图片数量
							if (explainList.get(i) != null) {
								params.put("content[text" + i + "]",
										((String) explainList.get(i)) + "");// 描述信息
							}
							
						}
						Logger.debug("ShopServiceComboUpAddActivity",
								"getListImagePath:" + imageUrlList.size() +","+imageUrlList.toString());
						if (imageUrlList.size() == imagePathList.size()) {
							params.put("content[img" + i + "]",
									((String) imageUrlList.get(i)));// 图片对应服务器地址
						}

					}

				}

			}

		}

		params.put("name", serviceName);// 服务名称
		params.put("details", serviceDetails);// 服务详情
		params.put("original_price", originalPrice);// 原价格
		params.put("sell_price", sellPrice);// 现价格
		params.put("support_pay", supportPayType);// 线上支付支持
		if (adImagePath != null) {
			params.put("ad_img", adImagePath);// 服务封面广告图地址
		}
		
		params.put("valid_date", endTime);// 有效期
		params.put("combo_type", comboType);// 套餐大类型
		params.put("city", userSession.getCity());//城市
		Logger.debug("ShopServiceComboUpAddActivity", "Netparams:"+params);
		requestTask.setActivity(this);
		// The server reply is handled by the ShopServiceComboUpResultCallback passed to the
		// constructor above.
		requestTask.getComboFrom(params, true);

	}


	/**
	 *  套餐类型二时显示标签列表
	 */
	
	MyGridView tagGrid;//网格控件
	
	/************************************            预览图片相关         *********************************/
	/**
	 * 商家图片上传预览
	 */
	int popStyle = 0;
	ImageView detailViewOne;
	private ImageView detailViewTwo;
	private ImageView detailViewThree;
	private ImageView detailViewFour;

	/**
	 * Shows nothing by itself: callers display the popup after this returns.
	 */
	private void togglePhotoPopup(String photoPath) {

		if (photoPopup != null) {

			photoPopup.dismiss();

		} else {
			showPhotoPreview(photoPath);

		}
	}
	
	private void toggleHelpPopup() {

		if(helpPopup != null){
			
			helpPopup.dismiss();
		}else{
			
			createHelpPopup();
		}
	}
	
	
	/**
	 * Builds a new full-screen popup each time. Network addresses load through the async loader;
	 * local files are decoded at full size on the calling thread.
	 */
	private void showPhotoPreview(String photoPath) {

		View viewPhoto = getLayoutInflater().inflate(R.layout.phoiv, null, false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		photoPopup = new PopupWindow(viewPhoto, width, height);

		ImageView photoView = ((ImageView) viewPhoto.findViewById(R.id.shop_pho_iv));//photoPopup里的ImageView

		// 网络地址异步加载，否则按本地文件解码
		if(photoPath.startsWith("http")){
			imageLoader.display(photoPath, photoView);
		}else{
			BitmapFactory factory = new BitmapFactory();
			photoView.setImageBitmap(factory.decodeFile(photoPath));
		}
		

		photoPopup.setBackgroundDrawable(new PaintDrawable());

		// 设置图片的点击事件
		viewPhoto.setOnClickListener(new DismissDialogClickListener(
				this));

	}
	
	/**
	 * Spans the full screen width and one fifth of its height, and closes when touched outside;
	 * taps inside go to CancelDialogClickListener.
	 */
	private void createHelpPopup() {
		
		View viewHelp = getLayoutInflater().inflate(R.layout.popwindow_wenhao, null, false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		helpPopup = new PopupWindow(viewHelp, width, height/5);

		helpPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.di_card_popbox_android));
		helpPopup.setOutsideTouchable(true);

		viewHelp.setOnClickListener(new CancelDialogClickListener(this));
	
	}
	
	
	
	/******************************         日期选择对话框的设置           *************************************/
	/**
	 * 选择时间框
	 */
	DatePickerDialog.OnDateSetListener dateListener = new ShopServiceComboUpDateListener(this);
	
	
	/**
	 * 图片上传
	 */
	
	public void uploadImages(List imagesPath) {

		// Each path first gets the placeholder "IMAGEPATH", so a slot still holding it marks an
		// upload that has not finished.
		imageUrlList.clear();// 清空之上次图集
		for (int i = 0; i < imagesPath.size(); i++) {// 初始化
			imageUrlList.add("IMAGEPATH");
		}

		for (int i = 0; i < imagesPath.size(); i++) {

			// Server images are stored as paths relative to the image host by cutting the host
			// prefix, the same prefix that parseImageList adds. With two http paths and nothing
			// else, the check below first finds a placeholder and then none, so submitCombo runs
			// once. An empty list submits nothing from here.
			if (((String) imagesPath.get(i)).startsWith("http")) {
				// 已在服务器上的图片，去掉前缀转为路径地址
				imageUrlList.set(
						i,
						((String) imagesPath.get(i))
								.substring("http://img.example/files".length()));
				Logger.debug("ShopServiceComboUpAddActivity",
						"CommonHttpURL.server>>getListImagePath:"
								+ imageUrlList.size());
			
				
				// The combo is submitted only once no slot holds the placeholder any more,
				// so a list that contains a local file waits for that file's upload callback.
				if(!imageUrlList.contains("IMAGEPATH")){
					submitCombo();
				}	
				
			} else {            
				// 否则就继续上传
				Logger.debug("ShopServiceComboUpAddActivity", "enter>>getPerNetImagePath"
						+ (String) imagesPath.get(i));
				// Each local file gets its own request, and its callback is given the shared list,
				// the slot index and the total count.
				uploadImageFile(imageUrlList, (String) imagesPath.get(i),
						imagesPath.size(), i);

			}
		}

	}

	/**
	 * 单张图片上传至服务器
	 * 
	 * @param imagePath
	 *            单张图片地址
	 * @param imageTag
	 *            交给上传回调的标识
	 */
	public void uploadImage(String imagePath, String imageTag) {
		MerchantRequest requestTask = new MerchantRequest(new ImageUploadCallback(this,
				imageTag));

		ConnectivityManager connManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);// 判断网络状态
		if (connManager != null) {
			NetworkInfo netInfo = connManager.getActiveNetworkInfo();
			// With no active or available network connection the loading dialog is closed and a
			// failure notice shown instead of uploading.
			if (netInfo == null || !netInfo.isAvailable()) {
				if (loadingDialog != null) {// 确保加载框不为空
					loadingDialog.dismiss();
					showNotice(
							getResources()
									.getString(
											R.string.shop_carobject_upcarobject_tijiao_timeout),
							LoadingToast.LoadState.LOAD_FAILURE);
					return;
				}
			}
		}

		requestTask.setActivity(this);
		// The tag passed in goes to ImageUploadCallback, which receives the upload result.
		requestTask.uploadImage("8", imagePath);

	}
	
	/**
	 * 图集中的单张图片上传至服务器
	 * 
	 * @param imageUrlList
	 *            图片服务器地址列表
	 * @param imagePath
	 *            单张图片地址
	 * @param imagesSize
	 *            上传图片的数量
	 * @param addNetDetailImagePath
	 *            该图片在列表中的下标
	 */
	public void uploadImageFile(List imageUrlList, String imagePath,
			int imagesSize, int addNetDetailImagePath) {

		// Unlike uploadImage, no network check is made here before uploading.
		MerchantRequest requestTask = new MerchantRequest(new ImageListUploadCallback(this,
				imageUrlList, addNetDetailImagePath, imagesSize));
		requestTask.setActivity(this);
		requestTask.uploadImage("8", imagePath);

	}
	
	/***
	 * 加载套餐详细信息
	 * 
	 * @param serverType
	 *            类型
	 * @param id
	 *            套餐id
	 */

	public void loadComboDetail(String serverType, String id) {

		MerchantRequest requestTask = new MerchantRequest(
				new ComboEditInfoCallback(this,serverType));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());// 车商id
		params.put("combo_type", serverType);// 套餐类型
		params.put("id", id);// 套餐id
		requestTask.setActivity(this);
		// The result goes to ComboEditInfoCallback, which is given the combo type so it can tell
		// which kind of combo it received.
		requestTask.getMyCombo(params, true);
	}


	/**
	 * 解析服务器获取的图片列表地址
	 * 
	 * @param array
	 */
	public void parseImageList(JSONArray array) {
		for (int i = 0; i < array.length(); i++) {
			try {
				// Each element's "img" path is prefixed with the image host so it can be loaded
				// and later stripped back by uploadImages. A JSONException skips only that
				// element.
				SafeJsonReader json = new SafeJsonReader(array.getJSONObject(i));
				imagePathList.add("http://img.example/files"
						+ json.getString("img"));
				explainList.add(json.getString("text"));// 获取到的说明信息
				if (imagePathList.size() > 0) { // 获取到图集列表
					// Redraws after every element, so the final state reflects the whole array.
					showImagePreview(imagePathList);
					Logger.info("ShopServiceComboUpAddActivity", "listImagePath:"
							+ imagePathList.size() + imagePathList.toString());// 不为空
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	
	public void showImagePreview(List imagesPath) {

		if(imagesPath.size() != 0){
		
			imageLayout.setVisibility(View.VISIBLE);
			detailHintText.setVisibility(View.GONE);

			// The count shows the full total while at most four slots are filled; for example, six
			// images show "6" and the first four pictures.
			imageCountText.setText(imagesPath.size() + "");
			imageCountText.setVisibility(View.VISIBLE);

			if (imagesPath.size() <=4) {// 不超过四张时全部显示

				for (int i = 0; i < imagesPath.size(); i++) {
					Logger.debug("ShopServiceComboUpAddActivity", ">>"
							+ (String) imagesPath.get(i) + ">>>");
					imageLoader.display((String) imagesPath.get(i),
							detailImageViews.get(i));
					detailImageViews.get(i).setVisibility(View.VISIBLE);
				}
			} else if (imagesPath.size() > 4) {

				for (int i = 0; i < 4; i++) {
					
					imageLoader.display((String) imagesPath.get(i),
							detailImageViews.get(i));
					detailImageViews.get(i).setVisibility(View.VISIBLE);
				}
			}
		
		}
			
	}
	
	/**
	 * 	显示详情图片：网络地址异步加载，本地文件按缩放解码
	 */

	public void showDetailImages(List listImagePath) {

		for (int i = 0; i < listImagePath.size(); i++) {

			Logger.debug("ShopServiceComboUpAddActivity",
					"listImagePath：" + (String) listImagePath.get(i));

			// Indexes detailImageViews with the list position, so the list must not hold more
			// entries than there are slots.
			if (((String) listImagePath.get(i)).startsWith("http")) {
				imageLoader.display((String) listImagePath.get(i),
						detailImageViews.get(i));
			} else {

				// 优化位图
				File file = new File((String) listImagePath.get(i));
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getAbsolutePath(), options);
				options.inSampleSize = 2;
				int width = options.outWidth;
				int height = options.outHeight;
				// Aims at roughly 150 pixels per side; a 600×300 file gives widthScale 4 and
				// heightScale 2, so it decodes at quarter size.
				int heightScale = (int) Math.ceil(options.outHeight / (float) 150);
				int widthScale = (int) Math.ceil(options.outWidth / (float) 150);
				if (heightScale > 1 || widthScale > 1) {
					if (heightScale > widthScale) {
						options.inSampleSize = heightScale;
					} else {
						options.inSampleSize = widthScale;
					}
				}
				options.inJustDecodeBounds = false;
				listBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
						options);

				detailImageViews.get(i).setImageBitmap(listBitmap);
			}
			detailImageViews.get(i).setVisibility(View.VISIBLE);
			

		}

	}

	/**
	 * Static, so it uses only the given field; each call attaches a fresh PriceInputWatcher.
	 */
	public static void addDecimalWatcher(EditText editText) {
		editText.addTextChangedListener(new PriceInputWatcher(editText));
	}
	

	public Boolean isLeadingZero(String priceContent) {
		
		// The caller must pass a non-empty string, since element 0 is read directly. "05" and "0"
		// return true, while "0.5" returns false.
		char firstChar = priceContent.toCharArray()[0];
		
		if (!priceContent.contains(".") && firstChar == '0') {
			return true;
		}
		
		return false;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the cover preview is open closes the popup and consumes the key; every other
		// key goes to the default handling.
		if (popupState == 2 && keyCode == KeyEvent.KEYCODE_BACK) {// 预览
			photoPopup.dismiss();
			popupState = 1;

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Bitmaps are recycled only if they are still live, and the references are cleared after
		// super.onDestroy.
		if (photoBitmap != null && !photoBitmap.isRecycled()) {
			photoBitmap.recycle();
			photoBitmap = null;
		}
		if (listBitmap != null && !listBitmap.isRecycled()) {
			listBitmap.recycle();
			listBitmap = null;
		}
		releaseImage(coverImage);
		releaseImage(detailViewFour);
		releaseImage(detailViewOne);
		releaseImage(detailViewThree);
		releaseImage(detailViewTwo);
		releaseImage(mainPhotoView);
		releaseImage(coverView);
		releaseImage(helpIcon);
		coverImage = null;
		detailViewFour = null;
		detailViewOne = null;
		detailViewThree = null;
		detailViewTwo = null;
		mainPhotoView = null;
		coverView = null;
		helpIcon = null;
		
		if(imageLoader != null){
			
			// Only this activity's reference is dropped; the loader came from
			// AsyncImageLoader.getInstance().
			imageLoader = null;
		}
		
	}

	/**
	 * 
	 * 字符限制
	 */
	public void limitLength(EditText editText,int ln) {
		// The LengthFilter stops input beyond ln characters, and the watcher receives the same
		// limit to react to text changes.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ln)});//限制输入长度
		
		editText.addTextChangedListener(new ComboMaxLengthTextWatcher(this,editText,ln));
	}


}
