/*
 * Drives a form that adds a new shop service item or edits an existing one. Edit mode is chosen
 * when the intent carries "shopServiceItemEdit" or its "msg" extra equals "msg"; it fills the
 * fields from intent extras and locks the title, the prices and the category. Chosen pictures
 * build up in picPaths, and refreshPicList mirrors them into displayPaths, the same list
 * PicAdapter draws in the grid. updateSettlement derives the net settlement price from the sell
 * price and a rate in the user session. loadImagePaths turns every picture into a server path in
 * netImagePaths, uploading local files, and submitService posts the form once no placeholder slot
 * remains.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.CommonWebViewServer;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.view.MyGridView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopAddServerItemActivity extends BaseActivity implements View.OnClickListener {
	private TextView tagText, agreementText, telFeeText;
	TextView settlementText;
	private MyGridView picGrid;
	private Button submitButton;
	/**
	 * The last thumbnail PicAdapter decoded from a local file; each decode overwrites it, and
	 * onDestroy recycles whichever one is held.
	 */
	private Bitmap cachedBitmap;
	private String picPath;
	/**
	 * Server-side paths in the same order as picPaths, with the "IMAGEPATH" placeholder in any
	 * slot not yet resolved.
	 */
	private List<String> netImagePaths;
	/**
	 * First-level category id; "41" makes updateSettlement use the car clearing rate, and null or
	 * "" hides the fee and settlement texts.
	 */
	private String tagFirstId;
	private String serviceId;
	private String msg;
	private String tagName;
	private String tagFirstName;
	private String titleText;
	private String editServiceItem;
	private String isUp;
	private String action;
	RelativeLayout tagLayout;
	/**
	 * serviceRate is a fraction held as a string and parsed as a number, such as "0.5" for fifty
	 * percent.
	 */
	String tagId, serviceRate;
	EditText titleEdit, descriptionEdit, oldPriceEdit, priceEdit;
	BusinessInfo userSession;
	BottomPopupWindow popupMenu;
	CheckBox  agreeCheckBox;
	/**
	 * Number of entries in picPaths; the grid holds up to 8 pictures.
	 */
	private int picCount = 0;
	private TextView settlementLabel;
	private TextView noEditHint;
	private Boolean isEdit = false;
	private TextView yuanOne, yuanTwo;
	private ImageView arrowIcon;
	int pendingCount;
	Boolean isFirstPic = true;
	Boolean enabledFlag = true;
	/**
	 * Sent by submitService as name, original_price, sell_price and details.
	 */
	String comboName, originalPrice, sellPrice, details;
	/**
	 * picPaths holds local file paths or http URLs; displayPaths is the list PicAdapter holds, so
	 * it is only ever cleared and refilled in place.
	 */
	ArrayList picPaths, displayPaths;
	LoadingDialog loadingDialog;
	AsyncImageLoader imageLoader;
	private Boolean loadedFlag = false;
	private PicAdapter picAdapter;
	int timeoutCount = 0,failureCount = 0,disconnectCount = 0;

	/**
	 * Picks add or edit mode from the intent and, in edit mode, fills and locks the form before
	 * the title bar is built.
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_upserveritem);

		arrowIcon = (ImageView) findViewById(R.id.shop_tag_iv_arrow);
		noEditHint = (TextView) findViewById(R.id.shop_no_edit_tv);
		titleEdit = (EditText) findViewById(R.id.shop_add_serveritem_titlename);
		descriptionEdit = (EditText) findViewById(R.id.shop_add_serveritem_decrice);
		oldPriceEdit = (EditText) findViewById(R.id.shop_add_serveritem_oldprice);
		priceEdit = (EditText) findViewById(R.id.shop_add_serveritem_price);
		tagLayout = (RelativeLayout) findViewById(R.id.shop_add_server_tag_rlayout);
		tagText = (TextView) findViewById(R.id.shop_add_serveritem_tag);
		agreeCheckBox = (CheckBox) findViewById(R.id.shop_add_server_cb);
		agreementText = (TextView) findViewById(R.id.shop_add_server_tiaowen);
		agreementText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.shop_main_comboaddupactivity_huiyuanjihua) + "</u>"));

		telFeeText = (TextView) findViewById(R.id.shop_add_server_telfee);
		settlementText = (TextView) findViewById(R.id.shop_add_server_jiesuan);
		picGrid = (MyGridView) findViewById(R.id.shop_add_server_pic);
		editServiceItem = this.getIntent().getStringExtra("shopServiceItemEdit");
		msg = this.getIntent().getStringExtra("msg");
		submitButton = (Button) findViewById(R.id.shop_add_server_up);
		picPaths = new ArrayList();
		displayPaths = new ArrayList();
		settlementLabel = (TextView) findViewById(R.id.shop_add_server_jiesuan_tx);
		yuanOne = (TextView) findViewById(R.id.tv_yuan_one);
		yuanTwo = (TextView) findViewById(R.id.tv_yuan_two);

		// Add mode only when there is no edit extra and msg is not "msg"; either one switches to
		// edit mode.
		if (editServiceItem == null && !"msg".equals(msg)) {
			titleText = this.getResources().getString(R.string.shop_dianpu_add_serveritem);
			noEditHint.setText(getResources().getString(R.string.shop_add_serveritem_hint_edit));
		} else {
			arrowIcon.setVisibility(View.GONE);
			titleText = this.getResources().getString(R.string.shop_main_bottom_pop_bianjixinxi);
			isEdit = true;
			noEditHint.setText(getResources().getString(R.string.shop_edit_serveritem_hint_edit));
			action = "edit";
			serviceId = this.getIntent().getStringExtra("id");
			titleEdit.setEnabled(false);
			titleEdit.setTextColor(getResources().getColor(R.color.shop_balck_gray_ziti));
			titleEdit.setCursorVisible(false);
			oldPriceEdit.setEnabled(false);
			descriptionEdit.setTextColor(getResources().getColor(R.color.shop_acount_ziti_bg));
			tagText.setTextColor(getResources().getColor(R.color.shop_balck_gray_ziti));
			oldPriceEdit.setTextColor(getResources().getColor(R.color.shop_balck_gray_ziti));
			priceEdit.setTextColor(getResources().getColor(R.color.shop_balck_gray_ziti));
			yuanOne.setTextColor(getResources().getColor(R.color.shop_balck_gray_ziti));
			yuanTwo.setTextColor(getResources().getColor(R.color.shop_balck_gray_ziti));
			oldPriceEdit.setCursorVisible(false);
			priceEdit.setEnabled(false);
			priceEdit.setCursorVisible(false);
			titleEdit.setText(this.getIntent().getStringExtra("title"));
			oldPriceEdit.setText(this.getIntent().getStringExtra("price"));
			priceEdit.setText(this.getIntent().getStringExtra("salsePrice"));
			descriptionEdit.setText(this.getIntent().getStringExtra("describe"));
			// The item's existing pictures seed the grid, and picCount at the end of this branch
			// is taken from them.
			picPaths = this.getIntent().getStringArrayListExtra("phoList");
			String serParam = this.getIntent().getStringExtra("sid");
			String type = this.getIntent().getStringExtra("itemType");
			// The category path comes as comma-separated names, so "A,B" is shown as "A>B".
			tagText.setText(type.replace(",", ">"));
			tagText.setTextSize(14);
			isUp = this.getIntent().getStringExtra("isUP");

			// An isUP of "0" gives the button its off-shelf wording; any other value, null
			// included, gives the default wording.
			if ("0".equals(isUp)) {
				submitButton.setText(getResources().getString(R.string.shop_server_combo_queren_off_ljsc));
			} else {
				submitButton.setText(getResources().getString(R.string.shop_server_combo_queren_ljsc));
			}

			// sid is expected as "firstId,secondId", so "41,7" gives tagFirstId "41" and tagId
			// "7"; a null sid or one without a comma falls into the catch and leaves both as "".
			try {
				String[] s = serParam.split(",");
				tagFirstId = s[0];
				tagId = s[1];
			} catch (Exception e) {
				tagFirstId = "";
				tagId = "";
			}
			// Shows the raw sale price for now; updateSettlement in initData replaces it with the
			// net figure when tagFirstId is non-empty.
			settlementText.setText(String.format(this.getResources().getString(R.string.shop_server_combo_add_jsuanjia), this.getIntent().getStringExtra("salsePrice")));

			picCount = picPaths.size();
		}
		TitleBarUtil.buildTitle(this, titleText, new ShopAddServerItemBackClickListener(this), R.drawable.selector_icon_addhelp, new ServiceHelpClickListener(this));
	}

	@Override
	public void initData() {
		userSession = BusinessApplication.getInstance().getUserInfo();
		updateSettlement();
		addLengthLimit(titleEdit, 14);
		addLengthLimit(descriptionEdit, 140);
		imageLoader = AsyncImageLoader.getInstance();
		netImagePaths = new ArrayList();
		refreshPicList(picCount);
		Logger.debug("ShopAddServerItemActivity", "cathPicList" + displayPaths.get(0).toString());
		picAdapter = new PicAdapter(getApplicationContext(), displayPaths);
		picGrid.setAdapter(picAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// isUp is assigned only in edit mode, so in add mode every resume fetches the combo
		// categories again with combo_type "0".
		if (isUp == null) {
			MerchantRequest categoryRefreshTask = new MerchantRequest(new ServerHelpResponseListener(this));
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("combo_type", "0");
			params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
			categoryRefreshTask.setActivity(this);
			categoryRefreshTask.getComboCategoryAsync(params, false, titleEdit);
		}
	}

	/**
	 * Chooses the rate by first category and shows the fee percentage and the net price, price ×
	 * (1 − rate).
	 */
	public void updateSettlement() {
		if ("41".equals(tagFirstId)) {
			serviceRate = userSession.getCarObjectClearing();
		} else {
			serviceRate = userSession.getComboClearing();
		}
		if (tagFirstId == null || "".equals(tagFirstId)) {	
		} else {
			telFeeText.setText(String.format(getResources().getString(R.string.shop_server_combo_add_jishufee),
				String.valueOf(Float.parseFloat(serviceRate) * 100) + "%"));
			String priceString = priceEdit.getText().toString().trim();
			if (priceString.toString().trim().length() > 0) {
				Logger.debug("ShopAddServerItemActivity", BusinessApplication.getInstance().getUserInfo().getClearing() + ">>");
				DecimalFormat df = new DecimalFormat("######0.00");
				double helpMoney = 0;
				try {
					// A price of "100" with rate "0.05" gives 100 × 0.95 = 95, shown as "95.00";
					// text that cannot be parsed leaves helpMoney at 0, shown as "0.00".
					helpMoney = Double.parseDouble(priceString.toString()) * (1 - Double.parseDouble(serviceRate));	
				} catch (Exception e) {
				}
				settlementText.setText(String.format(getResources().getString(R.string.shop_server_combo_add_jsuanjia), df.format(helpMoney).toString()));
			} else {
				settlementText.setText(String.format(getResources().getString(R.string.shop_server_combo_add_jsuanjia), "0.00"));
			}
			settlementLabel.setVisibility(View.VISIBLE);
			settlementText.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void initListeners() {
		addDecimalWatcher(oldPriceEdit);
		addDecimalWatcher(priceEdit);
		// In edit mode the category row gets no listener, so the category cannot be changed.
		if (!isEdit) {
			tagLayout.setOnClickListener(this);
		}
		agreementText.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(new AgreeCheckListener(this));

		picGrid.setOnItemClickListener(new PicItemClickListener(this));
		priceEdit.addTextChangedListener(new PriceTextWatcher(this));
		submitButton.setOnClickListener(new SaveClickListener(this));
	}

	public void showPhotoMenu() {
		// The menu is anchored to the submit button and offers camera, album and cancel, and only
		// the cancel item is added with the last argument true.
		popupMenu = new BottomPopupWindow(ShopAddServerItemActivity.this, 0, findViewById(R.id.shop_add_server_up));
		popupMenu.addItem(getResources().getString(R.string.take_photo), new AddItemCameraClickListener(this), false);
		popupMenu.addItem(getResources().getString(R.string.albumget), new AddItemAlbumClickListener(this), false);
		popupMenu.addItem(getResources().getString(R.string.location_cancel_btn), new ShopAddServerItemDismissListener(this), true);
		popupMenu.setBackgroundDrawable(new BitmapDrawable());
		popupMenu.show();
	}

	protected void startTakePhoto() {
		Intent intent = new Intent();
		intent.setAction("getphoto_bs");
		intent.putExtra("getphoto.key", 1);
		// Tells the picker how many slots are left, so with 3 pictures it may return up to 5; the
		// result returns as request 300 with a list of paths.
		intent.putExtra("pictrue_number", 8 - picCount);
		intent.putExtra("getphoto.type", 5);
		startActivityForResult(intent, 300);
	}

	protected void startAlbumPick() {
		// The album result returns as request 301 with one path string, and no remaining count is
		// sent.
		Intent intent = new Intent();
		intent.setAction("getphoto_bs");
		intent.putExtra("getphoto.key", 0);
		intent.putExtra("getphoto.type", 5);
		startActivityForResult(intent, 301);
	}


	public void addDecimalWatcher(EditText editText) {
		editText.addTextChangedListener(new PriceLimitTextWatcher(this, editText));
	}

	/**
	 * True for a leading '0' with no decimal point, such as "0" or "05", or for all-zero digits with a
	 * point, such as "0.00". "0.5" gives false. The string must be non-empty, since index 0 is read.
	 */
	public Boolean isZeroPrice(String priceString) {
		char s = priceString.toCharArray()[0];
		if (priceString.contains(".") ? priceString.matches("0+\\.0*|0*\\.0+") : s == '0') {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_add_server_tag_rlayout:
			// Passes the current selection to the tag screen, whose choice comes back as request
			// 1001.
			Intent intent = new Intent(ShopAddServerItemActivity.this, ShopAddServerItemTag.class);
			if (tagId != null || !"".equals(tagId)) {
				intent.putExtra("tagid", tagId);
				intent.putExtra("tagFirstId", tagFirstId);
				intent.putExtra("tagName", tagName);
				intent.putExtra("tagFirstName", tagFirstName);
			}
			startActivityForResult(intent, 1001);
			break;
		case R.id.shop_add_server_tiaowen:
			Intent agreementIntent = new Intent(ShopAddServerItemActivity.this, CommonWebViewServer.class);
			agreementIntent.putExtra("title", this.getResources().getString(R.string.shop_main_fuwuxieyi));
			agreementIntent.putExtra("url","/home/config/preview?code=Useragreement");
			startActivity(agreementIntent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or one without data is ignored for every request code.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == 1001) {
				tagName = data.getStringExtra("selectName");
				tagFirstName = data.getStringExtra("selectFirstName");
				tagText.setText(tagFirstName + ">" + tagName);
				tagText.setTextSize(14);
				tagId = data.getStringExtra("selectId");
				tagFirstId = data.getStringExtra("selectFirstId");
				// The rate depends on tagFirstId, so the fee and settlement texts are recomputed
				// after a new category is picked.
				updateSettlement();

			} else if (requestCode == 1002) {
				// The picture screen sends back the whole list after any deletions, so it replaces
				// picPaths rather than being merged into it.
				picPaths = data.getStringArrayListExtra("backpath");
				isFirstPic = data.getBooleanExtra("backdel", false);
				Logger.debug("ShopAddServerItemActivity", "ona+isFirst" + isFirstPic);
				picCount = picPaths.size();
				refreshPicList(picCount);
				picAdapter.notifyDataSetChanged();
				Logger.debugObject("ShopAddServerItemActivity", picPaths.size());
			} else if (requestCode == 300) {
				ArrayList<String> paths = data.getStringArrayListExtra("getphoto.pathkey");
				if (paths != null && !paths.isEmpty()) {
					// Appends every returned path and counts each one before the grid is rebuilt
					// once.
					for (int i = 0; i < paths.size(); i++) {
						picPath = paths.get(i);
						Options options = new Options();
						options.inJustDecodeBounds = false;
						picCount++;
						picPaths.add(picPath);
					}
					refreshPicList(picCount);
					picAdapter.notifyDataSetChanged();
				}
			} else if (requestCode == 301) {
				picPath = data.getStringExtra("getphoto.pathkey");
				if (picPath != null && !"".equals(picPath)) {
					picCount++;
					picPaths.add(picPath);
					refreshPicList(picCount);
					picAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Rebuilds the grid list from picPaths; 3 pictures give 4 entries, the last being the marker,
	 * while 8 give exactly 8 entries and no add cell.
	 */
	public void refreshPicList(int picCount) {
		displayPaths.clear();
		// below the limit of 8, a trailing marker entry shows the add-picture cell
		if (picCount < 8) {
			displayPaths.addAll(picPaths);
			displayPaths.add("ShopAddServerItemActivity");
		} else if (picCount == 8) {
			displayPaths.addAll(picPaths);
		}
	}

	/**
	 * Its items list is the activity's displayPaths, so getView reads displayPaths directly and
	 * notifyDataSetChanged after refreshPicList shows the new contents.
	 */
	class PicAdapter extends BaseAdapter {
		private List items;
		private Context context;

		public PicAdapter(Context context, List items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PicViewHolder holder;
			// Reuses a recycled cell's holder so the ImageView is looked up only once per cell.
			if (convertView == null) {
				holder = new PicViewHolder();
				convertView = LayoutInflater.from(ShopAddServerItemActivity.this.getApplicationContext()).inflate(R.layout.adapter_add_service_gv_item, null);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.shop_pic_gvitem);
				convertView.setTag(holder);
			} else {
				holder = (PicViewHolder) convertView.getTag();
			}
			// The marker entry from refreshPicList shows the upload icon in place of a picture.
			if ("ShopAddServerItemActivity".equals(displayPaths.get(position))) {
				holder.thumbnail.setImageDrawable(getResources().getDrawable(R.drawable.selector_icon_upimage));
			} else {
				// Remote pictures show a loading image at once, then AsyncImageLoader fills in the
				// real one.
				if (((String) displayPaths.get(position)).startsWith("http")) {
					holder.thumbnail.setImageDrawable(getResources().getDrawable(R.drawable.no_pic_loading_android));
					imageLoader.display((String) displayPaths.get(position), holder.thumbnail);
				} else {
					File picFile = new File((String) displayPaths.get(position));
					Options options = new Options();
					// The bounds-only pass reads the image size without decoding its pixels, and
					// outWidth and outHeight give the full size whatever inSampleSize holds.
					options.inJustDecodeBounds = true;
					options.inSampleSize = 2;
					BitmapFactory.decodeFile(picFile.getAbsolutePath(), options);
					int imageWidth = options.outWidth;
					int imageHeight = options.outHeight;
					// Each ratio scales a side to a 150-pixel cell: 600×400 gives widthRatio 4 and
					// heightRatio 3, so inSampleSize becomes 4 and the thumbnail decodes at
					// 150×100, while 120×100 leaves both ratios at 1 and keeps the preset 2,
					// giving 60×50.
					int heightRatio = (int) Math.ceil(options.outHeight / (float) 150);
					int widthRatio = (int) Math.ceil(options.outWidth / (float) 150);
					if (heightRatio > 1 || widthRatio > 1) {
						if (heightRatio > widthRatio) {
							options.inSampleSize = heightRatio;
						} else {
							options.inSampleSize = widthRatio;
						}
					}
					options.inJustDecodeBounds = false;
					cachedBitmap = BitmapFactory.decodeFile(picFile.getAbsolutePath(), options);
					holder.thumbnail.setImageBitmap(cachedBitmap);
				}
			}
			return convertView;
		}
	}

	class PicViewHolder {
		ImageView thumbnail;
	}

	/**
	 * initData caps the title at 14 and the description at 140 this way.
	 */
	public void addLengthLimit(EditText editText, int length) {
		editText.addTextChangedListener(new LengthLimitTextWatcher(this, editText, length));
	}

	/**
	 * Gives netImagePaths one slot per picture, in order, before any slot is filled, so an upload
	 * callback can write into its own index.
	 */
	public void loadImagePaths(List picPaths) {
		netImagePaths.clear();
		// placeholders, replaced as each path becomes available
		for (int i = 0; i < picPaths.size(); i++) {
			netImagePaths.add("IMAGEPATH");
		}
		for (int j = 0; j < picPaths.size(); j++) {
			if (((String) picPaths.get(j)).startsWith("http")) {
				// Keeps only what follows a fixed prefix as long as the literal here, so the
				// server gets the URL's remaining path.
				netImagePaths.set(j, ((String) picPaths.get(j)).substring("http://images.shop.example/app".length()));
				Logger.debug("ShopAddServerItemActivity", "CommonHttpURL.server>>getListImagePath:" + netImagePaths.size());
				// Submits only when no slot is still a placeholder, so the form goes out
				// once every picture's path is known.
				if (!netImagePaths.contains("IMAGEPATH")) {
					submitService();
				}
			} else {
				Logger.debug("ShopAddServerItemActivity", "enter>>getPerNetImagePath" + (String) picPaths.get(j));
				// A local file is uploaded in the background; its callback receives the shared
				// list, the index and the total so it can fill slot j.
				uploadImageAt(this.netImagePaths, (String) picPaths.get(j), picPaths.size(), j);
			}
		}
	}

	/**
	 * Starts one upload per local picture, and ShopAddServerItemCallback is given the list, the
	 * slot index and the picture count.
	 */
	public void uploadImageAt(List netImages, String path, int size, int index) {
		MerchantRequest fileUploadTask = new MerchantRequest(new ShopAddServerItemCallback(this, netImages, index, size));
		fileUploadTask.setActivity(this);
		fileUploadTask.uploadImage("8", path);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a dialog that is still showing keeps its window from outliving the activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		
		// Recycling frees the thumbnail's pixel memory at once instead of waiting for garbage
		// collection.
		if (this.cachedBitmap != null && !this.cachedBitmap.isRecycled()) {
			this.cachedBitmap.recycle();
			this.cachedBitmap = null;
		}
		if (this.imageLoader != null){
			this.imageLoader=null;
		}
	}

	/**
	 * Builds the request from the form fields and the resolved picture paths and sends it through
	 * MerchantRequest.
	 */
	public void submitService() {
		MerchantRequest shopUpServiceItemTask = new MerchantRequest(new ShopAddServerItemNetCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", userSession.getMid());
		if (isEdit) {
			params.put("action", action); // 编辑服务
			params.put("id", serviceId);
			// Edit requests carry the item id and status "1"; add requests carry neither.
			params.put("status", "1");
			for (int j = 0; j < picPaths.size(); j++) {
				// The ad_img entries go in only when there is one server path per picture, so 3
				// pictures give ad_img[0] to ad_img[2].
				if (netImagePaths.size() == picPaths.size()) {
					params.put("ad_img[" + j + "]", netImagePaths.get(j));
				}
			}
		} else {
			params.put("action", "add");
			if (picPaths != null) {
				for (int j = 0; j < picPaths.size(); j++) {
					Logger.debug("ShopAddServerItemActivity", "getListImagePath:" + netImagePaths.size() + "," + netImagePaths.toString());
					if (netImagePaths.size() == picPaths.size()) {
						params.put("ad_img[" + j + "]", netImagePaths.get(j));
					}
				}
			}
		}
		params.put("name", comboName);
		// The two category levels are sent as contentid[0] for the first level and contentid[1]
		// for the second.
		params.put("contentid[0]", tagFirstId);
		params.put("contentid[1]", tagId);
		params.put("details", details);
		params.put("original_price", originalPrice);
		params.put("sell_price", sellPrice);
		params.put("support_pay", "1");		//支持在线付款
		params.put("combo_type", "1");
		params.put("city", userSession.getCity());
		Logger.debug("ShopAddServerItemActivity", "Netparams:" + params);
		shopUpServiceItemTask.setActivity(this);
		shopUpServiceItemTask.getComboFrom(params, false);
	}
}
