/*
 * Lets a merchant create a new car-related service combo or edit an existing one, with a main
 * photo, title, description, prices, captioned detail photos, a car-type selection and a
 * pay-support flag. initViews picks add or edit mode from the intent; edit mode locks the name and
 * price fields and requests the stored combo through loadComboDetail. Photos come back through
 * request codes 100 and 101, pass through PreclipActivity as request 105, and are decoded at
 * reduced size into the main image. Detail photos return on 103 and car types on 104. uploadImages
 * then fills uploadedImagePaths slot by slot, index-aligned with localImagePaths and explainList,
 * before submitItem builds and sends the parameter map.
 */
package com.qualarel.didi.business.shop;

import android.app.Dialog;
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
import android.view.Display;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ShopCarObjectUpAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as combo_type by submitItem and passed as the type to loadComboDetail in edit mode.
     */
    String comboType = "2";
    LinearLayout imageLayout;
    String itemDetails;
    String itemName;
    /**
     * The three id lists are replaced from the request 104 result. submitItem sends returnIds as
     * brandid[j] and modelIds as modelid[i], while brandIds is only handed back to the selection
     * screen.
     */
    private ArrayList brandIds;
    ArrayList modelIds;
    ArrayList returnIds;//数据集，用于存储和返回传递的数据信息
    String originalPrice;
    /**
     * Cleared whenever a new main photo is chosen; submitItem adds ad_img only while this is
     * non-null.
     */
    String adImagePathValue = null;
    String sellPrice;
    EditText titleNameEdit;
    EditText descriptionEdit;
    CheckBox locationCheckBox;
    private ArrayList explainList;//数据集，用于存储和返回传递的数据信息
    /**
     * Kept index-aligned with explainList: entry i is the image whose caption is explainList entry
     * i, both in parseImageJson and in the request 103 result.
     */
    ArrayList localImagePaths;
    /**
     * After uploadImages it has exactly one slot per entry in localImagePaths, and slot i holds
     * the server-side path for image i.
     */
    private List uploadedImagePaths;//服务器图片地址集合
    private String itemId;
    /**
     * Comes from the "supPay" extra in edit mode; initListeners sets "1" for new items.
     */
    String supportPay;//支付方式
    /**
     * 详情图片
     */
    List<ImageView> detailImageViews;
    /**
     * 下一步
     */
    private Button nextButton;
    /**
     * First the path picked from the album or camera, then replaced by the cropped file path
     * returned under BACK_PATH.
     */
    String photoPath;
    AsyncImageLoader imageLoader;
    PopupWindow popupWindow;
    private String msg;
    TextView photoCountView;
    //正在加载
    LoadingDialog loadingDialog;
    String state;
    private RelativeLayout carTypeLayout;
    private RelativeLayout payLayout;
    TextView selectedTypeView;
    TextView mainPhotoTip;
    TextView photoDetailTip;
    private TextView hintText;
    String adImagePath;
    private ImageView imageView;
    private Boolean isEdit = false;
    TextView priceCalcView;

    ImageView detailViewOne;
    private ImageView detailViewTwo;
    private ImageView detailViewThree;
    private ImageView detailViewFour;
    private String action;

    BottomPopupWindow photoChooserDialog;
    private String titleText;
    private Calendar calendar;

    /**
     * Holds the most recently decoded local detail thumbnail; each decode in loadImages overwrites
     * it, and onDestroy recycles whatever it still holds.
     */
    Bitmap tempBitmap;
    /**
     * Main photo decoded in the request 105 branch, recycled in onDestroy.
     */
    private Bitmap photoBitmap;

    private Dialog dialog = null;

    /**
     * 选取照片后回到页面时是否刷新图片弹出框*
     */
    boolean hasPendingPhoto = false;

    /**
     * 弹出框弹出状态，如果在弹出框的状态下，返回键将会关闭弹出框*
     */
    int popupState = 1;// 1为默认状态，2为图片弹出框显示状态

    int selectedIndex = 0;

    private RelativeLayout itemPhotoLayout;
    private RelativeLayout detailPhotoLayout;

    BusinessInfo userInfo;
    int pageIndex = 0;
    private ImageView thumbnailView;

    /*
     * (non-Javadoc)
     *
     * @see com.qualarel.didi.business.base.BaseActivity#initViews()
     */
    @Override
    public void initViews() {
        this.setContentView(R.layout.activity_carobject_upadd_add);
        nextButton = (Button) findViewById(R.id.carobject_edit_servicecomboadd_next);
        itemPhotoLayout = (RelativeLayout) findViewById(R.id.cardobject_add_item_phorl);// 主图片
        detailPhotoLayout = (RelativeLayout) findViewById(R.id.cardobject_add_detailphorl);// 详情图片
        photoView = (ImageView) findViewById(R.id.carobject_add_phoiv);// 主图片显示
        mainPhotoTip = (TextView) findViewById(R.id.carobject_main_pho_tv);
        photoDetailTip = (TextView) findViewById(R.id.carobject_add_pho_detailtv);
        titleNameEdit = (EditText) findViewById(R.id.act_shop_edit_carobject_titlename);// 服务名称
        descriptionEdit = (EditText) findViewById(R.id.cardobject_add_titledecrice);// 描述
        priceEdit = (EditText) findViewById(R.id.cardobject_madd_titleprice);
        slashPriceEdit = (EditText) findViewById(R.id.cardobject_add_titleslaseprice);
        detailViewOne = (ImageView) findViewById(R.id.cardobject_detail_ivone);
        detailViewTwo = (ImageView) findViewById(R.id.cardobject_detail_ivtwo);
        detailViewThree = (ImageView) findViewById(R.id.cardobject_detail_ivthree);
        detailViewFour = (ImageView) findViewById(R.id.cardobject_detail_ivfour);
        locationCheckBox = (CheckBox) findViewById(R.id.cardobject_add_selectdiandi);
        imageLayout = (LinearLayout) findViewById(R.id.cardobject_image_layoutiv);
        photoCountView = (TextView) findViewById(R.id.carobject_detailpho_num);
        payLayout = (RelativeLayout) findViewById(R.id.carobject_detail_zhifu_rl);
        priceCalcView = (TextView) findViewById(R.id.carobject_add_titlejisuanprice);
        hintText = (TextView) findViewById(R.id.carobject_add_tiaowen);
        hintText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.shop_main_comboaddupactivity_huiyuanjihua) + "</u>"));

        // Edit mode starts when the edit extra is present or the "msg" extra equals "msg". With
        // neither, the screen uses the add-item title.
        editItemData = getIntent().getStringExtra("shopServiceItemEdit");
        msg = getIntent().getStringExtra("msg");
        Logger.debug("ShopCarObjectUpAddActivity", "msg" + msg);
        if (editItemData == null && !"msg".equals(msg)) {
            titleText = getResources().getString(R.string.shop_carobject_upcarobject_titile);
        } else {//进入编辑页面
            titleText = getResources().getString(R.string.shop_main_bottom_pop_bianjixinxi);
            isEdit = true;
            action = "edit";
            itemId = getIntent().getStringExtra("id");
            supportPay = getIntent().getStringExtra("supPay");
            state = getIntent().getStringExtra("state");
            // The name and both prices can't be changed for an existing item; only the remaining
            // fields stay editable.
            titleNameEdit.setEnabled(false);
            titleNameEdit.setCursorVisible(false);
            priceEdit.setEnabled(false);
            priceEdit.setCursorVisible(false);
            slashPriceEdit.setEnabled(false);
            slashPriceEdit.setCursorVisible(false);
            // Uses the id read just above, so the edit request is sent during view setup, before
            // initData and initListeners run.
            loadComboDetail(comboType, itemId);//调用网络得到数据封装集合
        }
        TitleBarUtil.buildTitle(this, titleText, new CarObjectUpAddBackClickListener(this));
        loadingDialog = new LoadingDialog(this);
        carTypeLayout = (RelativeLayout) findViewById(R.id.carobject_detail_slect_cartype);
        selectedTypeView = (TextView) findViewById(R.id.shop_secleted_type_num);

    }

    ImageView photoView;
    EditText priceEdit;
    EditText slashPriceEdit;
    private String editItemData;

    /*
     * (non-Javadoc)
     *
     * @see com.qualarel.didi.business.base.BaseActivity#initData()
     */
    @Override
    public void initData() {
        // submitItem reads mid and city from this object, so it has to be set before any submit.
        userInfo = BusinessApplication.getInstance().getUserInfo();// 初始化用户信息
        localImagePaths = new ArrayList();
        explainList = new ArrayList();
        uploadedImagePaths = new ArrayList();
        detailImageViews = new ArrayList();
        // The add order fixes the slot index: showPhotos and loadImages put image i into list
        // entry i, so image 0 goes to detailViewOne.
        detailImageViews.add(detailViewOne);
        detailImageViews.add(detailViewTwo);
        detailImageViews.add(detailViewThree);
        detailImageViews.add(detailViewFour);
        for (int i = 0; i < detailImageViews.size(); i++) {
            detailImageViews.get(i).setImageDrawable(getResources().getDrawable(R.drawable.no_pic_loading_android));
        }
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        imageLoader = AsyncImageLoader.getInstance();
        // Title is capped at 14 characters and description at 140.
        limitInputLength(titleNameEdit, 14);
        limitInputLength(descriptionEdit, 140);
        brandIds = new ArrayList();
        modelIds = new ArrayList();
        returnIds = new ArrayList();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.qualarel.didi.business.base.BaseActivity#initListeners()
     */
    @Override
    public void initListeners() {
        itemPhotoLayout.setOnClickListener(this);
        detailPhotoLayout.setOnClickListener(this);
        photoView.setOnClickListener(this);
        hintText.setOnClickListener(this);
        carTypeLayout.setOnClickListener(this);
        watchPriceInput(priceEdit);
        watchPriceInput(slashPriceEdit);
        locationCheckBox.setOnClickListener(new PayTypeToggleListener(this));
        // New items default to pay support "1"; edit mode keeps the value taken from the intent.
        if (!isEdit) {
            supportPay = "1";
        }
        Logger.debug("ShopCarObjectUpAddActivity", "supportPayType:" + supportPay);
        // slashPriceEdit gets this watcher in addition to the price watcher attached above, so
        // both run on each change.
        slashPriceEdit.addTextChangedListener(new DiscountPriceWatcher(this));
        nextButton.setOnClickListener(new CarObjectSubmitClickListener(this));

    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Dispatches the clicks of the views registered in initListeners; each case except the
        // main-image case opens a screen whose result comes back through onActivityResult under
        // its request code.
        switch (v.getId()) {
            case R.id.cardobject_add_item_phorl:// 主图片
                showPhotoChooser();
                break;
            case R.id.carobject_add_phoiv:// 主图片显示
                Logger.debug("ShopCarObjectUpAddActivity", "carobject_add_phoiv+phoPath:" + photoPath);
                // showPopup builds popupWindow only when none exists yet, and otherwise just
                // dismisses the existing one, so popupWindow is non-null before it is shown here.
                // Setting popupState to 2 makes the next Back press close the popup.
                showPopup(photoPath);
                popupState = 2;
                popupWindow.showAtLocation(itemPhotoLayout, Gravity.CENTER, 0, 0);
                break;
            case R.id.cardobject_add_detailphorl:// 详情图片
                intent = new Intent(ShopCarObjectUpAddActivity.this,
                        ShopAddServerItemDetailPhoActivity.class);
                // The current images and captions are passed so the detail screen starts from the
                // current state; its answer arrives as request 103.
                intent.putStringArrayListExtra("editlistImagePath", localImagePaths);
                intent.putStringArrayListExtra("editexplainList", explainList);
                if (isEdit) {
                    intent.putExtra("isEdit", isEdit);
                }
                startActivityForResult(intent, 103);
                break;
            case R.id.carobject_detail_slect_cartype:// 选择车型
                intent = new Intent(this, ShopCarObjectSelectType.class);
                // Only non-empty lists are sent. With no selected types, the "buxianchexing" flag
                // is sent instead of returnid.
                if (modelIds.size() > 0) {
                    intent.putStringArrayListExtra("modelid", modelIds);
                }
                if (brandIds.size() > 0) {
                    intent.putStringArrayListExtra("brandid", brandIds);
                }
                if (returnIds.size() > 0) {
                    intent.putStringArrayListExtra("returnid", returnIds);
                } else {
                    intent.putExtra("buxianchexing", "2");
                }
                Logger.debug("ShopCarObjectUpAddActivity", returnIds.size() + "," + brandIds.size() + "," + modelIds.size());
                startActivityForResult(intent, 104);
                break;
            case R.id.carobject_add_tiaowen:// 会员计划
                intent = new Intent(this, ShenMaJiHuaActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bitmaps are recycled only when present and not already recycled. Then each view is
        // released and the references are dropped.
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
            tempBitmap = null;
        }
        releaseImage(thumbnailView);
        releaseImage(detailViewFour);
        releaseImage(detailViewOne);
        releaseImage(detailViewThree);
        releaseImage(detailViewTwo);
        releaseImage(photoView);
        releaseImage(imageView);
        thumbnailView = null;
        detailViewFour = null;
        detailViewOne = null;
        detailViewThree = null;
        detailViewTwo = null;
        photoView = null;
        imageView = null;
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    public void showPhotoChooser() {
        // The bottom popup is anchored to the main-photo layout and offers album, camera and
        // cancel; only the cancel item passes true as its last argument.
        photoChooserDialog = new BottomPopupWindow(this, 0, findViewById(R.id.cardobject_add_item_phorl));
        // 相册选取
        photoChooserDialog.addItem(getResources().getString(R.string.shop_main_shangchuan_xiangce),
                new CarObjectAlbumClickListener(this), false);
        // 拍照
        photoChooserDialog.addItem(getResources().getString(R.string.shop_main_shangchuan_paizhao),
                new CarObjectCameraClickListener(this), false);
        // 取消
        photoChooserDialog.addItem(getResources().getString(R.string.shop_main_bottom_pop_quxiao), new CancelPopupClickListener(this), true);
        photoChooserDialog.setBackgroundDrawable(new BitmapDrawable());
        photoChooserDialog.show();
    }

    /**
     * 打开相册*
     */
    protected void openAlbum() {
        // Album and camera send the same action and type and differ only in the getphoto.key
        // extra, 1 here and 0 for the camera. The request codes 100 and 101 tell the two results
        // apart.
        final Intent intent = new Intent();
        intent.setAction("getphoto_bs");
        intent.putExtra("getphoto.key", 1);
        intent.putExtra("getphoto.type", 6);
        startActivityForResult(intent, 100);
    }

    /**
     * 打开照相*
     */
    protected void openCamera() {
        final Intent intent = new Intent();
        intent.setAction("getphoto_bs");
        intent.putExtra("getphoto.key", 0);
        intent.putExtra("getphoto.type", 6);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a new photo has been picked, the popup is rebuilt around the new photoPath and
        // dismissed at once. onClick's showPopup doesn't rebuild an existing popup, so without
        // this the next tap would show the old image.
        if (hasPendingPhoto) {
            showPhotoPopup(photoPath);
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("dev", "onActivityResult is success");
        // Results other than RESULT_OK are ignored for every request code, so cancelling any
        // sub-screen leaves the state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                Logger.debug("dev", "onActivityResult Album is success");
                // The album returns a list and only its first path is used; the camera branch
                // below reads a single string under the same key.
                final ArrayList<String> pathList = data.getStringArrayListExtra("getphoto.pathkey");
                if (null != pathList && !pathList.isEmpty()) {
                    Logger.debug("ShopCarObjectUpAddActivity", "pho isget");
                    adImagePathValue = null; // 所选择的活动图片，对应的网络url信息
                    photoPath = pathList.get(0);
                    hasPendingPhoto = true;
                    // Both photo sources hand the picked file to PreclipActivity, and its result
                    // returns as request 105.
                    Intent intent = new Intent(this, PreclipActivity.class);
                    intent.putExtra("TO_PATH", photoPath);
                    startActivityForResult(intent, 105);
                }
            } else if (requestCode == 101) {
                Logger.debug("dev", "onActivityResult camera is success");
                photoPath = data.getStringExtra("getphoto.pathkey");
                if (photoPath != null && !"".equals(photoPath)) {
                    adImagePathValue = null;
                    hasPendingPhoto = true;
                    hasPendingPhoto = true;
                    Intent intent = new Intent(this, PreclipActivity.class);
                    intent.putExtra("TO_PATH", photoPath);
                    startActivityForResult(intent, 105);
                }
            } else if (requestCode == 103) {
                // All four slots and the count are hidden first, so slots left over from a larger
                // previous selection don't stay visible when ThumbnailUpdater refills them.
                for (int i = 0; i < detailImageViews.size(); i++) {
                    detailImageViews.get(i).setVisibility(View.GONE);
                }
                photoCountView.setVisibility(View.GONE);
                explainList = data.getStringArrayListExtra("explainList");
                localImagePaths = data.getStringArrayListExtra("listImagePath");
                runOnUiThread(new ThumbnailUpdater(this));
            } else if (requestCode == 104) {
                // The old lists are cleared and then replaced by the returned lists, which are
                // read under the keys "branid", "modelid" and "returnid".
                brandIds.clear();
                modelIds.clear();
                returnIds.clear();
                brandIds = data.getStringArrayListExtra("branid");
                modelIds = data.getStringArrayListExtra("modelid");
                returnIds = data.getStringArrayListExtra("returnid");
                Logger.debug("ShopCarObjectUpAddActivity", ">>" + brandIds.size());
                // With three returned ids, the label reads the select-prefix string, then 3, then
                // the car-type suffix. With none, it shows the no-limit text and empties all three
                // lists.
                if (returnIds.size() > 0) {
                    selectedTypeView.setText(getResources().getString(R.string.shop_carobject_upcarobject_xuanze)
                            + +returnIds.size() + getResources().getString(R.string.shop_carobject_upcarobject_chexing));
                } else {
                    selectedTypeView.setText(getResources().getString(R.string.shop_carobject_buxianchexing));
                    brandIds.clear();
                    modelIds.clear();
                    returnIds.clear();
                }
            } else if (requestCode == 105) {
                // Logs the pre-crop path; the line after it swaps in the cropped file path.
                Logger.debug("ShopCarObjectUpAddActivity", "phoPath:" + photoPath);
                photoPath = data.getStringExtra("BACK_PATH");
                File outputFile = new File(photoPath);

                // The first decode with inJustDecodeBounds reads only the size. Example: for a
                // 1920x1080 image, heightRatio is ceil(1080/800)=2 and widthRatio is
                // ceil(1920/480)=4, so inSampleSize becomes 4. A 400x300 image has both ratios at
                // 1 and keeps the preset value of 2.
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(outputFile.getAbsolutePath(), opt);
                opt.inSampleSize = 2;
                int imageWidth = opt.outWidth;
                int imageHeight = opt.outHeight;
                int heightRatio = (int) Math.ceil(opt.outHeight / (float) 800);
                int widthRatio = (int) Math.ceil(opt.outWidth / (float) 480);
                if (heightRatio > 1 || widthRatio > 1) {
                    if (heightRatio > widthRatio) {
                        opt.inSampleSize = heightRatio;
                    } else {
                        opt.inSampleSize = widthRatio;
                    }
                }
                opt.inJustDecodeBounds = false;
                // The second decode with inJustDecodeBounds false loads the reduced bitmap, and
                // the main image replaces the placeholder tip.
                photoBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath(), opt);
                photoView.setImageBitmap(photoBitmap);
                photoView.setVisibility(View.VISIBLE);
                mainPhotoTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断是否上传图片再实现完善提交*
     */
    public void submitItem() {
        // Builds the form map and sends it with getComboFrom, and ShopCarUpAddResponseHandler
        // receives the reply. Edit mode sends action "edit", the id and status "1"; add mode sends
        // action "add". Each image index i yields content[text i] from explainList and, only when
        // every image has an uploaded path, content[img i]. Example: three local images and three
        // uploaded paths give content[img0] through content[img2].
        MerchantRequest request = new MerchantRequest(new ShopCarUpAddResponseHandler(this));
        HashMap params = new HashMap();
        params.put("mid", userInfo.getMid());
        if (isEdit) {
            params.put("action", action);
            params.put("id", itemId);
            params.put("status", "1");
            for (int i = 0; i < localImagePaths.size(); i++) {
                if (explainList.size() >= i) {
                    if (null != explainList.get(i)) {
                        params.put("content[text" + i + "]", explainList.get(i) + "");
                    }
                }
                if (uploadedImagePaths.size() == localImagePaths.size()) {
                    params.put("content[img" + i + "]", (String) uploadedImagePaths.get(i));
                }
            }
        } else {
            params.put("action", "add");
            if (null != localImagePaths) {
                for (int i = 0; i < localImagePaths.size(); i++) {
                    if (explainList.size() >= i) {
                        if (null != explainList.get(i)) {
                            params.put("content[text" + i + "]", explainList.get(i) + "");
                        }
                    }
                    Logger.debug("ShopCarObjectUpAddActivity", "getListImagePath:" + uploadedImagePaths.size() + "," + uploadedImagePaths.toString());
                    if (uploadedImagePaths.size() == localImagePaths.size()) {
                        params.put("content[img" + i + "]", (String) uploadedImagePaths.get(i));
                    }
                }
            }
        }
        // Example: returnIds holding two ids yields brandid[0] and brandid[1]; modelIds entries
        // become modelid[0], modelid[1] and so on.
        if (modelIds.size() > 0) {
            for (int i = 0; i < modelIds.size(); i++) {
                params.put("modelid[" + i + "]", (String) modelIds.get(i));
            }
        }
        if (returnIds.size() > 0) {
            for (int j = 0; j < returnIds.size(); j++) {
                params.put("brandid[" + j + "]", (String) returnIds.get(j));
            }
        }
        // These values are sent exactly as the fields hold them when this runs; this method
        // doesn't read the edit fields itself.
        params.put("name", itemName);
        params.put("details", itemDetails);
        params.put("original_price", originalPrice);
        params.put("sell_price", sellPrice);
        params.put("support_pay", supportPay);
        if (adImagePathValue != null) {
            params.put("ad_img", adImagePathValue);
        }
        params.put("combo_type", comboType);
        params.put("city", userInfo.getCity());
        Logger.debug("ShopCarObjectUpAddActivity", "Netparams:" + params);
        // The activity is attached to the request before it is sent.
        request.setActivity(this);
        request.getComboFrom(params, true);
    }

    /**
     * Shows at most four thumbnails through the async loader, while the count view shows the full
     * total. Example: six paths put "6" in the count and fill slots 0 to 3. An empty list leaves
     * every view as it was.
     */
    public void showPhotos(List listImagePath) {
        if (listImagePath.size() != 0) {
            imageLayout.setVisibility(View.VISIBLE);
            photoDetailTip.setVisibility(View.GONE);
            photoCountView.setText(listImagePath.size() + "");
            photoCountView.setVisibility(View.VISIBLE);
            if (listImagePath.size() <= 4) {
                for (int i = 0; i < listImagePath.size(); i++) {
                    Logger.debug("ShopCarObjectUpAddActivity", ">>" + listImagePath.get(i) + ">>>");
                    imageLoader.display((String) listImagePath.get(i), detailImageViews.get(i));
                    detailImageViews.get(i).setVisibility(View.VISIBLE);
                }

            } else if (listImagePath.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    imageLoader.display((String) listImagePath.get(i), detailImageViews.get(i));
                    detailImageViews.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Remote paths starting with "http" go to the async loader; local files are decoded at reduced
     * size into the slot with the same index. Example: a 600x450 file gives ceil(450/150)=3 and
     * ceil(600/150)=4, so inSampleSize is 4.
     */
    public void loadImages(List listImagePath) {
        for (int i = 0; i < listImagePath.size(); i++) {
            Logger.debug("ShopCarObjectUpAddActivity", "listImagePath：" + listImagePath.get(i));
            if (((String) listImagePath.get(i)).startsWith("http")) {
                imageLoader.display((String) listImagePath.get(i),
                        detailImageViews.get(i));
            } else {
                File outputFile = new File((String) listImagePath.get(i));

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(outputFile.getAbsolutePath(), opt);
                opt.inSampleSize = 2;
                int imageWidth = opt.outWidth;
                int imageHeight = opt.outHeight;
                int heightRatio = (int) Math.ceil(opt.outHeight / (float) 150);
                int widthRatio = (int) Math.ceil(opt.outWidth / (float) 150);
                if (heightRatio > 1 || widthRatio > 1) {
                    if (heightRatio > widthRatio) {
                        opt.inSampleSize = heightRatio;
                    } else {
                        opt.inSampleSize = widthRatio;
                    }
                }
                opt.inJustDecodeBounds = false;
                tempBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath(), opt);
                detailImageViews.get(i).setImageBitmap(tempBitmap);
            }
            detailImageViews.get(i).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示图片弹出框*
     */
    private void showPopup(String path) {
        // Works as a toggle: it dismisses an existing popup, or builds a new one without showing
        // it, leaving the caller to show it.
        if (null != popupWindow) {
            Logger.debug("ShopCarObjectUpAddActivity", "popupWindow:" + path);
            popupWindow.dismiss();
        } else {
            Logger.debug("ShopCarObjectUpAddActivity", "getPopupWindow:" + path);
            showPhotoPopup(path);
        }
    }

    /**
     * 查看图片弹出框*
     */
    /**
     * @param path要查看的图片路径
     */
    private void showPhotoPopup(String path) {
        // Builds a popup the size of the whole display that holds one image; tapping its content
        // runs DialogDismissClickListener.
        View contentView = getLayoutInflater().inflate(R.layout.phoiv, null, false);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int popupWidth = dm.widthPixels;
        int popupHeight = dm.heightPixels;
        Logger.debug("ShopCarObjectUpAddActivity", "adPath:" + path);
        popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.shop_pho_iv);
        // Remote paths load through the async loader; local files are decoded here at full size,
        // not downsampled like the thumbnails.
        if (path.startsWith("http")) {
            imageLoader
                    .display(
                            path,
                            imageView);
        } else {
            Bitmap tempBitmap = null;
            BitmapFactory bpFactory = new BitmapFactory();
            tempBitmap = bpFactory.decodeFile(path);
            imageView.setImageBitmap(tempBitmap);
        }
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        contentView.setOnClickListener(new DialogDismissClickListener(this));
    }

    /**
     * Every slot is first filled with the "IMAGEPATH" marker so the upload callbacks can set slot
     * i by index. Remote images are resolved at once by stripping the same host prefix that
     * parseImageJson adds. Local images are uploaded one by one, each with its own index and the
     * list size. Example: one remote and one local path leave slot 0 filled and slot 1 marked
     * until its upload returns.
     */
    public void uploadImages(List listImagePath) {
        uploadedImagePaths.clear();
        for (int i = 0; i < listImagePath.size(); i++) {
            uploadedImagePaths.add("IMAGEPATH");
        }
        for (int i = 0; i < listImagePath.size(); i++) {
            if (((String) listImagePath.get(i)).startsWith("http")) {
                uploadedImagePaths.set(i,
                        ((String) listImagePath.get(i)).substring("http://img.carshop.example/media".length()));
                Logger.debug("ShopCarObjectUpAddActivity", "CommonHttpURL.server>>getListImagePath:"
                        + uploadedImagePaths.size());
                // Submission only starts here when no slot still holds the marker. With
                // three remote images this fires once, at i = 2. If the last path is local, this
                // branch never submits.
                if (!uploadedImagePaths.contains("IMAGEPATH")) {
                    submitItem();
                }
            } else {
                Logger.debug("ShopCarObjectUpAddActivity", "enter>>getPerNetImagePath"
                        + (String) listImagePath.get(i));
                uploadPerImage(uploadedImagePaths, (String) listImagePath.get(i), listImagePath.size(), i);
            }
        }
    }

    /**
     * Sends a single image upload with UploadImageCallback and the given tag. When there is no
     * active or available network and loadingDialog exists, it closes the dialog, shows the
     * timeout notice and returns without sending.
     */
    public void uploadImage(String imagePath, String tag) {
        MerchantRequest request = new MerchantRequest(new UploadImageCallback(this, tag));
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if ((netInfo == null || !netInfo.isAvailable()) && loadingDialog != null) {
                loadingDialog.dismiss();
                showNotice(getResources().getString(R.string.shop_carobject_upcarobject_tijiao_timeout), LoadingToast.LoadState.LOAD_FAILURE);
                return;
            }
        }
        request.setActivity(this);
        request.uploadImage("8", imagePath);
    }

    /**
     * 图片上传*
     */
    /**
     * @param perNetImagePath网络图片路径的集合
     * @param path本地图片路径
     * @param listlength图片集合的长度
     * @param index传递的是图片集合的编号
     */
    public void uploadPerImage(List perNetImagePath, String path, int listlength, int index) {
        // ImageListCallback gets the shared slot list, the slot index and the total count, so each
        // upload result can be tied to its own slot.
        MerchantRequest request = new MerchantRequest(new ImageListCallback(this, perNetImagePath, index, listlength));
        request.setActivity(this);
        request.uploadImage("8", path);
    }

    /**
     * 编辑相关信息的请求*
     */
    public void loadComboDetail(String type, String id) {
        // Requests the stored combo by merchant id, combo type and item id; EditInfoCallback
        // handles the reply.
        MerchantRequest request = new MerchantRequest(new EditInfoCallback(this));
        HashMap params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
        params.put("combo_type", type);
        params.put("id", id);
        request.setActivity(this);
        request.getMyCombo(params, true);
    }

    /**
     * 图片的JSON数据解析*
     */
    public void parseImageJson(JSONArray imageArray) {
        // Each element adds the prefixed image URL and its caption at the same index, which keeps
        // both lists aligned. The thumbnails are refreshed after every element. An element that
        // can't be read as an object is skipped through the catch.
        for (int i = 0; i < imageArray.length(); i++) {
            try {
                SafeJsonReader reader = new SafeJsonReader(imageArray.getJSONObject(i));
                localImagePaths.add("http://img.carshop.example/media" + reader.getString("img"));
                explainList.add(reader.getString("text"));
                if (localImagePaths.size() > 0) {
                    showPhotos(localImagePaths);
                    Logger.info("ShopCarObjectUpAddActivity", "listImagePath:" + localImagePaths.size() + localImagePaths.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 价格监控*
     */
    public static void watchPriceInput(EditText editText) {
        // Each field gets its own CarObjectPriceTextWatcher bound to that field.
        CarObjectPriceTextWatcher watcher = new CarObjectPriceTextWatcher(editText);
        editText.addTextChangedListener(watcher);
    }

    /**
     * 判断输入框以0为起始的值是否合法*
     */
    public Boolean isZeroPrefix(String str) {
        // Returns true only when the text has no decimal point and starts with '0'. Examples: "05"
        // gives true, "0.5" gives false, "10" gives false.
        char arr[] = str.toCharArray();
        if (!str.contains(".") && arr[0] == '0') {
            return true;
        } else {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed while the image popup is open closes the popup and consumes the event
        // instead of leaving the screen. Every other key goes to the default handling.
        boolean rs = true;
        if (popupState == 2 && keyCode == KeyEvent.KEYCODE_BACK) {
            popupWindow.dismiss();
            popupState = 1;
        } else {
            rs = super.onKeyDown(keyCode, event);
        }
        return rs;
    }

    public void limitInputLength(EditText editText, int number) {
        // setFilters replaces any existing input filters with a single length cap.
        // LengthLimitWatcher also receives the same limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        LengthLimitWatcher watcher = new LengthLimitWatcher(this, editText, number);
        editText.addTextChangedListener(watcher);
    }
}
