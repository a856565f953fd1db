/*
 * Shows the signed-in merchant's shop profile: photo, name, address, description, rank and
 * certification state. The user edits it through child screens started for a result.
 * onActivityResult writes each returned value into the views and sets the matching change flags
 * and photo path. onResume reads the auth status each time to decide whether the name and address
 * rows are clickable. Pressing back runs saveAndExit, which returns the edited values to the
 * caller and, only if something changed, starts the photo upload or the info submit through
 * MerchantRequest; the submit reads the same flags to choose which fields to send.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.LocationActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.PreclipActivity;
import com.qualarel.didi.business.view.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/***
 * 店铺信息
 */
public class ShopInfoActivity extends BaseActivity {
	private ImageView commImage;
	TextView shopNameView;
	TextView shopAddressView;
	EditText descriptionEdit;
	private LinearLayout headsLayout;
	private LinearLayout nameLayout;
	private LinearLayout addressLayout;
	private LinearLayout descriptionLayout;
	private LinearLayout gradeLayout;
	private LinearLayout gradeTextLayout;

	/**
	 * Network path of an uploaded photo; submitShopInfo sends it as "photo" only when it is
	 * non-null, and it is not assigned anywhere within this class.
	 */
	String photoUrl = null;
	private ImageView renzhenIcon;
	private LinearLayout renzhenLayout;
	private TextView renzhenTextView;

	/**
	 * Profile snapshot taken from BusinessApplication in initData; it supplies the mid, the user
	 * id and the initial field values.
	 */
	BusinessInfo userInfo;

	/**
	 * Set by every accepted edit result; while it is still false, saveAndExit finishes at once
	 * without any request.
	 */
	private boolean infoChanged = false;

	/**
	 * True once a new local photo has been picked or clipped; it makes saveAndExit start only the
	 * upload and skip the direct submit.
	 */
	private boolean headChanged = false;

	/**
	 * addressChanged and nameChanged decide which optional fields submitShopInfo adds, so an
	 * untouched name or address is not resent.
	 */
	private boolean addressChanged = false;
	private boolean nameChanged = false;

	private ImageView gradeImageView;
	private TextView gradeTextView;
	private TextView gradeLabel;
	private AsyncImageLoader imageLoader;
	private ShopInfoClickListener clickListener;
	LoadingDialog loadingDialog;
	private ImageView nameIcon;
	private ImageView addressIcon;

	/**
	 * latitude, longitude and city come from the LocationActivity result and are only sent
	 * together with a changed address.
	 */
	private double latitude;
	private double longitude;
	private String city;
	/**
	 * Local file of the newly chosen photo; it is null until an album or clip result arrives and
	 * is returned to the caller as shopPho.
	 */
	private String headIconPath;
	BottomPopupWindow actionSheet;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_information);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.shop_main_shopinfo_title), new ShopInfoBackClickListener(this));

		headsLayout = (LinearLayout) findViewById(R.id.act_shop_information_shop_heads_ll);
		nameLayout = (LinearLayout) findViewById(R.id.act_shop_information_shop_name_ll);
		addressLayout = (LinearLayout) findViewById(R.id.act_shop_information_shop_address_ll);
		descriptionLayout = (LinearLayout) findViewById(R.id.act_shop_information_shop_description_ll);
		gradeLayout = (LinearLayout) findViewById(R.id.act_shop_information_shop_grade_ll);
		gradeTextLayout = (LinearLayout) findViewById(R.id.act_shop_information_shop_grade_text_ll);

		commImage = (ImageView) findViewById(R.id.act_shop_information_comm_image);
		shopNameView = (TextView) findViewById(R.id.act_shop_information_tv_shop_name);
		shopAddressView = (TextView) findViewById(R.id.act_shop_information_tv_shop_address);
		descriptionEdit = (EditText) findViewById(R.id.act_shop_information_tv_shop_description);
		gradeImageView = (ImageView) findViewById(R.id.act_shop_information_shop_imgview_grade);
		gradeTextView = (TextView) findViewById(R.id.act_shop_information_shop_tv_grade);
		gradeLabel = (TextView) findViewById(R.id.act_shop_information_shop_grade_tv_text);
		loadingDialog = new LoadingDialog(this);
		// The label text is wrapped in <u> tags so Html.fromHtml renders it underlined; this label
		// is the one view that opens the grade screen.
		gradeLabel.setText(Html.fromHtml("<u>" + getResources().getString(R.string.shop_main_shopinfo_chengzhang) + "</u>"));

		nameIcon = (ImageView) findViewById(R.id.act_shop_information_shop_name_icon);
		addressIcon = (ImageView) findViewById(R.id.act_shop_information_shop_address_icon);

		// 实名认证
		renzhenLayout = (LinearLayout) findViewById(R.id.act_shop_information_shop_renzhen_ll);
		renzhenIcon = (ImageView) findViewById(R.id.act_shop_information_shop_renzhen_icon);
		renzhenTextView = (TextView) findViewById(R.id.act_shop_information_tv_shop_renzhen);
	}

	/**
	 * 显示修改头像选择框
	 */
	private void showPhotoChooser() {
		// A new sheet is built on every tap and anchored to the root layout, with camera, album
		// and cancel entries that each get a listener holding this activity.
		actionSheet = new BottomPopupWindow(this, 0, findViewById(R.id.act_shop_information_ll_parent));
		actionSheet.addItem(getResources().getString(R.string.shop_main_shangchuan_paizhao), new ShopInfoTakePhotoListener(this), false);
		actionSheet.addItem(getResources().getString(R.string.shop_main_shangchuan_xiangce), new ShopInfoAlbumListener(this), false);
		actionSheet.addItem(getResources().getString(R.string.shop_main_bottom_pop_quxiao), new ShopInfoDismissListener(this), true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		actionSheet.show();
	}

	/**
	 * 提交店铺修改信息
	 */
	final void submitShopInfo() {

		MerchantRequest netRequest = new MerchantRequest(new ShopInfoResponseCallback(this));
		// mid and intro are always sent; the photo is added only when photoUrl is set, the address
		// with coordinates and city only after a location result, and the business name only after
		// a name edit.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mid", userInfo.getMid());
		logDebug("myNetImgPath:" + photoUrl);
		if (photoUrl != null) {
			map.put("photo", photoUrl);
		}
		if (addressChanged) {
			map.put("address", shopAddressView.getText().toString());
			map.put("reglongitude", String.valueOf(longitude));
			map.put("reglatitude", String.valueOf(latitude));
			map.put("city", city);
		}
		if (nameChanged) {
			map.put("businessname", shopNameView.getText().toString());
		}
		map.put("intro", descriptionEdit.getText().toString());
		netRequest.setActivity(this);
		netRequest.editInfo(map, true);
	}

	/**
	 * 保存修改并退出
	 */
	public void saveAndExit() {
		Logger.debug("ShopInformationActivity", "isChanged" + infoChanged);

		// 设置修改后的名字与地址
		Intent intent = new Intent();
		intent.putExtra("shopName", shopNameView.getText().toString());
		intent.putExtra("shopAddress", shopAddressView.getText().toString());
		// The result is set before any network work, so whenever this activity finishes the caller
		// gets the shown name, the address and the photo path, which is null if no new photo was
		// chosen.
		intent.putExtra("shopPho", headIconPath);
		setResult(RESULT_OK, intent);
		// 有变化则上传变化
		if (infoChanged) {
			// With a new photo only the upload starts here and submitShopInfo is skipped; without
			// one the info is submitted directly. In either branch finish is not called here, so
			// the activity stays open while the request runs.
			if (headIconPath != null) {
				Logger.debug("ShopInformationActivity", "headIconPath" + headIconPath);
				uploadHeadIcon(headIconPath);
			}

			if (!headChanged) {
				submitShopInfo();
			}

		} else {
			// Nothing was edited, so the activity closes at once with the RESULT_OK intent set
			// above.
			finish();
		}
	}

	/**
	 * 上传头像
	 * 
	 * @param photoPath
	 *            上传文件路径
	 */
	public void uploadHeadIcon(String photoPath) {
		MerchantRequest netRequest = new MerchantRequest(new ShopImageUploadCallback(this));
		netRequest.setActivity(this);
		// Uploads the file at photoPath with "1" as the first argument; the outcome goes to
		// ShopImageUploadCallback.
		netRequest.uploadImageAlt("1", photoPath);
	}

	@Override
	public void initData() {
		imageLoader = AsyncImageLoader.getInstance();
		userInfo = BusinessApplication.getInstance().getUserInfo();
		Logger.debug("ShopInformationActivity", "basicInfo:" + userInfo.getMerchantPhoto());

		if (userInfo.getMerchantPhoto() != null && !userInfo.getMerchantPhoto().equals("")) {
			if (!userInfo.getMerchantPhoto().startsWith("http://")) {
				imageLoader.display("http://src.shop.example/files" + userInfo.getMerchantPhoto().substring(0, 7)
						+ userInfo.getMerchantPhoto().substring(21, userInfo.getMerchantPhoto().length()), this.commImage);
			} else {
				imageLoader.display(userInfo.getMerchantPhoto(), commImage);
			}
		}

		shopNameView.setText(userInfo.getBusinessName());
		shopAddressView.setText(userInfo.getAddress());
		descriptionEdit.setText(userInfo.getIntro());

		// Ranks "0", "4" and "5" each pick their own badge image and label; any other rank leaves
		// the layout defaults in place.
		if (userInfo.getMerchantRank().equals("0")) {
			gradeImageView.setImageDrawable(getResources().getDrawable(R.drawable.dp_shanghu_mid));
			gradeTextView.setText(getResources().getString(R.string.shop_main_shopinfo_shanghu));
		} else if (userInfo.getMerchantRank().equals("4")) {
			gradeImageView.setImageDrawable(getResources().getDrawable(R.drawable.dp_madian_mid));
			gradeTextView.setText(getResources().getString(R.string.shop_main_shopinfo_madian));
		} else if (userInfo.getMerchantRank().equals("5")) {
			gradeImageView.setImageDrawable(getResources().getDrawable(R.drawable.dp_mazhuang_mid));
			gradeTextView.setText(getResources().getString(R.string.shop_main_shopinfo_mazhuang));
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void initListeners() {
		// The name and address rows are not registered here; onResume attaches this listener to
		// them only for merchants who are not certified.
		clickListener = new ShopInfoClickListener();
		headsLayout.setOnClickListener(clickListener);
		descriptionLayout.setOnClickListener(clickListener);
		gradeLayout.setOnClickListener(clickListener);
		gradeTextLayout.setOnClickListener(clickListener);
		gradeLabel.setOnClickListener(clickListener);
		descriptionEdit.setOnClickListener(clickListener);
	}

	// 按钮点击响应事件
	private class ShopInfoClickListener implements View.OnClickListener {
		/**
		 * Dispatches by view id. The two grade layouts are registered but fall through to default,
		 * so only the underlined grade label opens ShopMadianActivity.
		 */
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.act_shop_information_shop_heads_ll:
				logDebug("changeHeadsIconImgView is clicked");
				showPhotoChooser();
				break;
			case R.id.act_shop_information_shop_name_ll:
				logDebug("changeNameIconImgView is clicked");
				Intent intent = new Intent();
				intent.putExtra("editactivity.key", shopNameView.getText().toString());
				intent.putExtra("shopEditName", "shopName");
				intent.putExtra("info", shopNameView.getText().toString());
				intent.setClass(ShopInfoActivity.this, ShopEditActivity.class);
				// Request 102 brings the edited name back under editactivity.key.
				startActivityForResult(intent, 102);
				break;
			case R.id.act_shop_information_shop_address_ll:
				logDebug("changeAddressIconImgView is clicked");

				Intent locationIntent = new Intent();
				locationIntent.setClass(ShopInfoActivity.this, LocationActivity.class);
				// Request 103 brings a LocationInfo back as location_result.
				startActivityForResult(locationIntent, 103);
				break;
			case R.id.act_shop_information_shop_description_ll:
				logDebug("changeDescriptionIconImgView is clicked");
				Intent descriptionIntent = new Intent();
				descriptionIntent.putExtra("shopEditdescribe", "shopDescribe");
				descriptionIntent.putExtra("info", descriptionEdit.getText().toString());
				descriptionIntent.setClass(ShopInfoActivity.this, ShopEditActivity.class);
				descriptionIntent.putExtra("editactivity.key", shopNameView.getText().toString());
				startActivityForResult(descriptionIntent, 104);
				break;
			// Tapping the description field itself starts the same editor with the same request
			// 104 as its row.
			case R.id.act_shop_information_tv_shop_description:
				Intent descriptionTextIntent = new Intent();
				descriptionTextIntent.putExtra("shopEditdescribe", "shopDescribe");
				descriptionTextIntent.putExtra("info", descriptionEdit.getText().toString());
				descriptionTextIntent.setClass(ShopInfoActivity.this, ShopEditActivity.class);
				descriptionTextIntent.putExtra("editactivity.key", shopNameView.getText().toString());
				startActivityForResult(descriptionTextIntent, 104);
				break;

			case R.id.act_shop_information_shop_grade_tv_text:
				Intent gradeIntent = new Intent();
				gradeIntent.setClass(ShopInfoActivity.this, ShopMadianActivity.class);
				startActivityForResult(gradeIntent, 105);

				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		// The description field is made non-focusable so a tap reaches the click listener and
		// opens the editor instead of the keyboard.
		descriptionEdit.setFocusable(false);
		Logger.debug("ShopInformationActivity", BusinessApplication.getInstance().getUserInfo().getAuth());
		// Auth "0" or "3" leaves name, address and certification editable. "1" (under review) and
		// "2" (certified) disable the name and address rows and hide their icons. Any other value
		// changes nothing.
		if ("0".equals(BusinessApplication.getInstance().getUserInfo().getAuth()) || "3".equals(BusinessApplication.getInstance().getUserInfo().getAuth())) {
			// 未认证：可以修改
			nameLayout.setOnClickListener(clickListener);
			addressLayout.setOnClickListener(clickListener);

			nameIcon.setVisibility(View.VISIBLE);
			addressIcon.setVisibility(View.VISIBLE);

			renzhenLayout.setOnClickListener(new ShopCertificationClickListener(this));
			renzhenIcon.setVisibility(View.VISIBLE);
			renzhenTextView.setText(getResources().getString(R.string.shop_madian_weirenzhen));
			Drawable drawable = getResources().getDrawable(R.drawable.unautherized);
			// setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
			// set first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			renzhenTextView.setCompoundDrawables(drawable, null, null, null);
		} else if ("1".equals(BusinessApplication.getInstance().getUserInfo().getAuth())) {
			// 1.已提交 审核中

			renzhenLayout.setEnabled(false);
			renzhenTextView.setText(getResources().getString(R.string.shop_main_authed_fuwu_title));
			renzhenIcon.setVisibility(View.GONE);

			Drawable drawable = getResources().getDrawable(R.drawable.proceeding);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			renzhenTextView.setCompoundDrawables(drawable, null, null, null);

			nameLayout.setEnabled(false);
			addressLayout.setEnabled(false);

			nameIcon.setVisibility(View.GONE);
			addressIcon.setVisibility(View.GONE);

		} else if ("2".equals(BusinessApplication.getInstance().getUserInfo().getAuth())) {
			// 2.已经认证不能修改
			renzhenTextView.setText(getResources().getString(R.string.shop_madian_renzhen));
			renzhenIcon.setVisibility(View.GONE);
			Drawable drawable = getResources().getDrawable(R.drawable.attestationed);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			renzhenTextView.setCompoundDrawables(drawable, null, null, null);

			nameLayout.setEnabled(false);
			addressLayout.setEnabled(false);

			nameIcon.setVisibility(View.GONE);
			addressIcon.setVisibility(View.GONE);

		}

		super.onResume();
	}

	final void logDebug(String message) {
		Logger.info("ShopInformationActivity", message);
	}

	final void showToast(String message) {
		TipsToast.show(this, message, Toast.LENGTH_SHORT);
	}

	/**
	 * 从相册选取图片
	 */
	protected void pickFromAlbum() {

		// Album and camera share the getphoto_bs action and a photo name built from the user id;
		// getphoto.key is 2 here and 0 for the camera, and the results return under requests 100
		// and 101.
		String photoName = "shop" + userInfo.getUserId();
		Intent intent = new Intent();
		intent.setAction("getphoto_bs");
		intent.putExtra("getphoto.key", 2);
		intent.putExtra("getphoto.type", 2);
		intent.putExtra("photo.name", photoName);
		startActivityForResult(intent, 100);
	}

	/**
	 * 拍照
	 */
	protected void takePhoto() {

		String photoName = "shop" + userInfo.getUserId();
		Intent intent = new Intent();
		intent.setAction("getphoto_bs");
		intent.putExtra("getphoto.key", 0);
		intent.putExtra("getphoto.type", 2);
		intent.putExtra("photo.name", photoName);
		startActivityForResult(intent, 101);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		logDebug("onActivityResult is run");
		logDebug("resultCode is " + resultCode + "," + "requestCode is " + requestCode);

		if (resultCode == RESULT_OK) {
			logDebug("resultCode is RESULT_OK");

			// Album result: the first returned path becomes the new head photo, and a missing or
			// empty list is ignored without marking anything changed.
			if (requestCode == 100) {
				ArrayList<String> paths = data.getStringArrayListExtra("getphoto.pathkey");
				if (paths != null && !paths.isEmpty()) {
					infoChanged = true;

					headIconPath = paths.get(0);
					headChanged = true;
					loadHeadImage(headIconPath);
				}
			} else if (requestCode == 101) {
				// 剪切上传的图片
				String takePicPath = data.getStringExtra("getphoto.pathkey");
				// The camera picture is not shown directly; it first goes to PreclipActivity, and
				// the clipped file comes back under request 106.
				Intent intent = new Intent(this, PreclipActivity.class);
				intent.putExtra("TO_PATH", takePicPath);
				startActivityForResult(intent, 106);
			} else if (requestCode == 102) {
				// infoChanged is set even if an empty name comes back, while nameChanged needs a
				// non-empty name.
				infoChanged = true;
				String name = data.getStringExtra("editactivity.key");
				if (name != null && name.length() > 0) {
					nameChanged = true;
					// The trimmed name is capped at 14 characters; for example, a 20-character
					// name keeps only its first 14.
					if (name.trim().length() > 14) {
						shopNameView.setText(name.trim().substring(0, 14));
					} else {
						shopNameView.setText(name.trim());
					}
					logDebug("get name is :" + name);
				}
			} else if (requestCode == 104) {
				infoChanged = true;
				String description = data.getStringExtra("editactivity.key");
				// Full-width characters are folded before the length check, and the trimmed text
				// is then capped at 140 characters.
				description = toHalfWidth(description);
				if (description != null && description.length() > 0) {
					if (description.trim().length() > 140) {
						descriptionEdit.setText(description.trim().substring(0, 140));
					} else {
						descriptionEdit.setText(description.trim());
					}
					logDebug("get description is :" + description);
				}
			} else if (requestCode == 103) {
				infoChanged = true;
				LocationInfo location = (LocationInfo) data.getSerializableExtra("location_result");
				addressChanged = true;
				String province = location.getDistrict();
				city = location.getCity();
				String district = location.getProvince();
				String circle = location.getAdcode();
				latitude = location.latitude;
				longitude = location.longitude;
				String street = location.getTime() == null ? "" : location.getTime();
				// The shown address is province + city + district + circle + street as assigned
				// above, with street empty when getTime is null.
				shopAddressView.setText(province + city + district + circle + street);
			} else if (requestCode == 105) {

			} else if (requestCode == 106) {
				infoChanged = true;
				// BACK_PATH holds the clipped image file, which is then handled like an album
				// pick.
				headIconPath = data.getStringExtra("BACK_PATH");
				headChanged = true;
				loadHeadImage(headIconPath);
			}

		}
	}

	// 加载用户头像大图片
	private void loadHeadImage(String headIconPath) {
		logDebug("set head imageview");
		// Decodes in two passes: first only the bounds, then the pixels with a sample size that
		// brings the image near 480 by 800. For a 2000x1000 image scaleW is ceil(2000/480)=5 and
		// scaleY is ceil(1000/800)=2, so 5 is used. If both ratios are 1 or less, the initial
		// inSampleSize of 2 stays, so small images are still halved.
		File imageFile = new File(headIconPath);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		opt.inSampleSize = 2;
		int width = opt.outWidth;
		int height = opt.outHeight;
		// With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
		// bitmap.
		BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opt);

		int scaleY = (int) Math.ceil(opt.outHeight / 800f);

		int scaleW = (int) Math.ceil(opt.outWidth / 480f);

		if (scaleY > 1 || scaleW > 1) {
			if (scaleY > scaleW) {
				opt.inSampleSize = scaleY;
			} else {
				opt.inSampleSize = scaleW;
			}
		}

		opt.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opt);

		commImage.setImageBitmap(bm);
	}

	/**
	 * 重写返回键逻辑
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logDebug("event.toString():" + event.toString());
		// The back key is consumed and routed to saveAndExit, which alone decides whether and when
		// the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveAndExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/***
	 * 将全角字符转换为半角字符
	 * 
	 * @param str
	 * @return
	 */
	public static String toHalfWidth(String str) {
		// Maps the ideographic space U+3000 to an ASCII space. Each char from U+FF01 to U+FF5E
		// drops by 65248 (0xFEE0) to its ASCII counterpart; for example, U+FF21 becomes 0x41 'A'.
		// All other chars are kept.
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') { // 全角空格
				c[i] = (char) 32;
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') { // 其他全角字符
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

}
