/*
 * Collects certification photos for a merchant and submits them. The ID card photo is always
 * required, and the shop's cid decides which other document rows are shown and which extra ids go
 * into aidList. Tapping a photo records its slot in selectedImageSlot and opens a popup whose
 * camera or album entries start the "getphoto_bs" activity. onActivityResult then stores the
 * returned path in the matching field and shows a downsampled preview. The submit button runs
 * uploadImages, which checks the required paths, shows a loading dialog and starts one upload per
 * photo, while submitInfo sends the auth request with aid[i] and photo[i] pairs.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务人员类型个人提供服务认证和企业提供服务认证
 */
public class ShopServicerManageCertificationActivity extends BaseActivity {
    private LinearLayout personLayout;
    private LinearLayout businessLayout;
    private LinearLayout storeLayout;
    private LinearLayout drivingLayout;
    private LinearLayout coachLayout;
    private ImageView idCardImg, shopImg, licenseImg, drivingLicenseImg, coachLicenseImg;
    private Button submitButton;
    TextView headerText;
    TextView subHeaderText;
    private TextView carServiceText;
    BusinessInfo userAccount;
    /**
     * Sent as the "type" parameter in submitInfo.
     */
    private int userType = 0;
    /**
     * The user's cid; "10", "11" and "12" each select a different document row in initData.
     */
    private String shopType;
    private String idCardPath;
    private String shopPhotoPath;
    private String licensePath;
    private String drivingPath;
    private String coachPath;
    /**
     * One entry per photo being uploaded, filled with "path" placeholders in uploadImages;
     * submitInfo sends each entry as photo[i], so its order follows selectedPaths.
     */
    List uploadSlots;
    /**
     * Class-level flags, all three set to 1 when submit is tapped.
     */
    static int idCardVerified;
    static int shopVerified;
    static int licenseVerified;
    //所有采集到的图片path
    private List selectedPaths;
    /**
     * Document ids sent as aid[i]; "1" always comes first, followed by the ids for the shop type.
     */
    List aidList;

    /**
     * Which field the next picked photo belongs to: 0 ID card, 1 shop, 2 license, 5 driving, 6
     * coach. Being static, it holds one value for the class rather than one per instance.
     */
    private static int selectedImageSlot;
    BottomPopupWindow photoPopup;
    /**
     * Shown when uploads start, and dismissed in onDestroy if still showing.
     */
    LoadingDialog loadingDialog;
    Handler uploadHandler = new CertificationResultHandler(ShopServicerManageCertificationActivity.this);
    Handler submitHandler = new CertificationInfoHandler(ShopServicerManageCertificationActivity.this);

    @Override
    public void initViews() {
        this.setContentView(R.layout.activity_shop_servicer_manage_certification);
        TitleBarUtil.buildTitle(ShopServicerManageCertificationActivity.this, getResources().getString(R.string.shop_main_certificationactivity_title), new CertificationBackClickListener(ShopServicerManageCertificationActivity.this));
        this.personLayout = (LinearLayout) this.findViewById(R.id.act_shop_main_servicer_manage_certification_ll_person);
        this.businessLayout = (LinearLayout) this.findViewById(R.id.shop_main_servicer_manage_certification_yinye);
        this.storeLayout = (LinearLayout) this.findViewById(R.id.shop_main_servicer_manage_certification_mendian);
        this.drivingLayout = (LinearLayout) this.findViewById(R.id.shop_main_servicer_manage_certification_jiashi);
        this.coachLayout = (LinearLayout) this.findViewById(R.id.shop_main_servicer_manage_certification_jiaolian);

        this.idCardImg = (ImageView) this.findViewById(R.id.act_shop_main_servicer_manage_certification_imgview_idcard);
        this.shopImg = (ImageView) this.findViewById(R.id.act_shop_main_servicer_manage_certification_imgview_shop);
        this.licenseImg = (ImageView) this.findViewById(R.id.act_shop_main_servicer_manage_certification_imgview_license);
        this.drivingLicenseImg = (ImageView) this.findViewById(R.id.act_shop_main_servicer_manage_certification_imgview_jiashi);
        this.coachLicenseImg = (ImageView) this.findViewById(R.id.act_shop_main_servicer_manage_certification_imgview_jiaolian);

        this.submitButton = (Button) this.findViewById(R.id.act_shop_main_servicer_manage_btn_certification);

        this.carServiceText = (TextView) this.findViewById(R.id.bussiness_type_carserver_tv);
        // Runs after setContentView because the popup is anchored to a view found in that layout.
        this.initPhotoPopup();
    }

    @Override
    public void initData() {
        // Defaults to 1 when the caller passes no "user_type" extra.
        this.userType = this.getIntent().getIntExtra("user_type", 1);
        this.userAccount = BusinessApplication.getInstance().getUserInfo();
        this.shopType = this.userAccount.getCid();

        this.aidList = new ArrayList();
        this.selectedPaths = new ArrayList();
        this.uploadSlots = new ArrayList();

        // The first id goes in first so that aid[0] lines up with the ID card photo, which
        // uploadImages always adds first.
        this.aidList.add("1");
        //根据店铺类型的不同，显示不同的证件栏
        if ("10".equals(this.shopType)) {
            this.businessLayout.setVisibility(View.VISIBLE);
            this.storeLayout.setVisibility(View.VISIBLE);
            this.drivingLayout.setVisibility(View.GONE);
            this.coachLayout.setVisibility(View.GONE);
            // For cid "10" the ids "3" then "4" follow the same order in which uploadImages adds
            // licensePath then shopPhotoPath, so aid[1]="3" sits beside the license photo and
            // aid[2]="4" beside the shop photo.
            this.aidList.add("3");
            this.aidList.add("4");
        } else if ("11".equals(this.shopType)) {
            this.businessLayout.setVisibility(View.GONE);
            this.storeLayout.setVisibility(View.GONE);
            this.drivingLayout.setVisibility(View.VISIBLE);
            this.coachLayout.setVisibility(View.GONE);
            // Cid "11" shows only the driving row and adds "2".
            this.aidList.add("2");
        } else if ("12".equals(this.shopType)) {
            this.businessLayout.setVisibility(View.GONE);
            this.storeLayout.setVisibility(View.GONE);
            this.drivingLayout.setVisibility(View.GONE);
            this.coachLayout.setVisibility(View.VISIBLE);
            // Cid "12" shows only the coach row and adds "11". Any other cid leaves aidList as
            // just "1" and the rows as the layout defines them.
            this.aidList.add("11");
        }
    }

    @Override
    public void initListeners() {
        // One listener serves all five image views and the submit button, telling them apart by
        // reference.
        CertificationClickListener cl = new CertificationClickListener();

        this.idCardImg.setOnClickListener(cl);
        this.submitButton.setOnClickListener(cl);
        this.shopImg.setOnClickListener(cl);
        this.licenseImg.setOnClickListener(cl);
        this.drivingLicenseImg.setOnClickListener(cl);
        this.coachLicenseImg.setOnClickListener(cl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving the activity window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void initPhotoPopup() {
        // The popup holds camera, album and cancel entries; only the cancel entry passes true.
        this.photoPopup = new BottomPopupWindow(ShopServicerManageCertificationActivity.this,
                0,
                findViewById(R.id.activity_shop_main_servicer_manage_certification_rl_parent));
        //打开照相机按钮
        this.photoPopup.addItem(getResources().getString(R.string.shop_main_shangchuan_paizhao),
                new CertificationCameraClickListener(ShopServicerManageCertificationActivity.this),
                false);
        //从本地选图片按钮
        this.photoPopup.addItem(getResources().getString(R.string.shop_main_shangchuan_xiangce),
                new CertificationAlbumClickListener(ShopServicerManageCertificationActivity.this),
                false);
        //关闭按钮
        this.photoPopup.addItem(getResources().getString(R.string.shop_main_bottom_pop_quxiao),
                new CancelClickListener(ShopServicerManageCertificationActivity.this),
                true);
    }

    //拍照功能实现
    protected void takePhoto() {
        Intent intent = new Intent();
        intent.setAction("getphoto_bs");
        //判断是拍照还是从图库选择图片
        intent.putExtra("getphoto.key", 1);
        // Request code 100 makes onActivityResult read the result as a list of paths.
        startActivityForResult(intent, 100);
    }


    protected void pickFromGallery() {
        Intent intent = new Intent();
        intent.setAction("getphoto_bs");
        //判断是拍照还是从图库选择图片
        intent.putExtra("getphoto.key", 0);
        // Request code 101 makes onActivityResult read a single path string under the same key.
        startActivityForResult(intent, 101);
    }

    final void logMessage(String message) {
        Logger.info("ShopServicerManageCertificationActivity", message);
    }


    //上传照片
    private void uploadImages() {
        //先把所有照片添加进来
        this.selectedPaths.clear();
        // The ID card is checked first; without it the final else toasts and returns without
        // uploading anything.
        if (this.idCardPath != null && this.idCardPath.length() > 0) {
            this.selectedPaths.add(this.idCardPath);
            // The other required photos follow whichever document row is visible, which is what
            // initData chose by cid. License and shop photos are checked if the business row is
            // visible, otherwise the driving row, otherwise the coach row.
            if (this.businessLayout.getVisibility() == View.VISIBLE) {
                if (this.licensePath != null && this.licensePath.length() > 0) {
                    // License goes before the shop photo, matching the aidList order "3" then "4".
                    this.selectedPaths.add(this.licensePath);
                    if (this.shopPhotoPath != null && this.shopPhotoPath.length() > 0) {
                        this.selectedPaths.add(this.shopPhotoPath);
                    } else {
                        TipsToast.show(ShopServicerManageCertificationActivity.this, getResources().getString(R.string.shop_main_shangchuan_buquanzhaopian), Toast.LENGTH_SHORT);
                        logMessage("shopImgPath is null");
                        return;
                    }
                } else {
                    logMessage("licenseImgPath is null");
                    TipsToast.show(ShopServicerManageCertificationActivity.this, getResources().getString(R.string.shop_main_shangchuan_buquanzhaopian), Toast.LENGTH_SHORT);
                    return;
                }
                if ((this.shopPhotoPath == null && this.shopPhotoPath.length() == 0) &&
                        (this.licensePath == null && this.licensePath.length() == 0)) {
                    TipsToast.show(ShopServicerManageCertificationActivity.this, getResources().getString(R.string.shop_main_shangchuan_buquanzhaopian), Toast.LENGTH_SHORT);
                    logMessage("allPath is null");
                    return;
                }
            }
            //汽车的驾驶员证
            else if (this.drivingLayout.getVisibility() == View.VISIBLE) {
                if (this.drivingPath != null && this.drivingPath.length() > 0) {
                    this.selectedPaths.add(this.drivingPath);
                } else {
                    TipsToast.show(ShopServicerManageCertificationActivity.this, getResources().getString(R.string.shop_main_shangchuan_buquanzhaopian), Toast.LENGTH_SHORT);
                    logMessage("shopImgPath is null");
                    return;
                }
            }
            //教练证
            else if (this.coachLayout.getVisibility() == View.VISIBLE) {
                if (this.coachPath != null && this.coachPath.length() > 0) {
                    this.selectedPaths.add(this.coachPath);
                } else {
                    TipsToast.show(ShopServicerManageCertificationActivity.this, getResources().getString(R.string.shop_main_shangchuan_buquanzhaopian), Toast.LENGTH_SHORT);
                    logMessage("shopImgPath is null");
                    return;
                }
            }
            Logger.debug("ShopServicerManageCertificationActivity", "list.size" + selectedPaths.size());
            // One dialog is shown before all uploads start.
            this.loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            //每张图片先放一个占位
            this.uploadSlots.clear();
            // One placeholder per photo keeps uploadSlots the same size and order as
            // selectedPaths; three paths give three "path" entries.
            for (int i = 0; i < selectedPaths.size(); i++) {
                this.uploadSlots.add("path");
            }
            //根据已经存入的图片引用进行上传
            for (int k = 0; k < uploadSlots.size(); k++) {
                //根据照片数量创建不同的请求类
                MerchantRequest task = new MerchantRequest(new CertificationImageUploadCallback(ShopServicerManageCertificationActivity.this, k));
                // Each upload callback gets its index k, which is that photo's position in both
                // uploadSlots and selectedPaths. Every photo is uploaded with type "2".
                Logger.debug("ShopServicerManageCertificationActivity", "list.get(k)" + selectedPaths.get(k));
                task.setActivity(ShopServicerManageCertificationActivity.this);
                //上传指定type参数为2类型的图片
                task.uploadImage("2", (String) selectedPaths.get(k));
            }
        } else {
            logMessage("idcardimgpath is null");
            TipsToast.show(ShopServicerManageCertificationActivity.this, getResources().getString(R.string.shop_main_shangchuan_buquanzhaopian), Toast.LENGTH_SHORT);
            return;
        }

    }

    //提交信息
    public void submitInfo() {
        //把信息提交给服务器
        MerchantRequest task = new MerchantRequest(new ResponseForwarder(ShopServicerManageCertificationActivity.this));
        // The response goes to ResponseForwarder. The parameters are type from userType, step "2",
        // mid, and then the two indexed arrays.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(this.userType));

        //第二步
        params.put("step", "2");
        params.put("mid", String.valueOf(userAccount.getMid()));
        // aid[i] and photo[i] are built from two lists by index, so the i-th id sits beside the
        // i-th photo entry. For cid "10" that gives aid[0..2] and photo[0..2].
        for (int i = 0; i < this.aidList.size(); i++) {
            params.put("aid[" + i + "]", (String) this.aidList.get(i));
        }
        for (int i = 0; i < this.uploadSlots.size(); i++) {
            // Sends whatever each uploadSlots entry holds at call time.
            params.put("photo[" + i + "]", (String) this.uploadSlots.get(i));
        }
        task.setActivity(ShopServicerManageCertificationActivity.this);
        task.doAuth(params, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        this.logMessage("resultCode is " + resultCode + ",requestCode is " + requestCode);
        // Non-OK results, such as a cancelled pick, are only logged.
        if (resultCode == RESULT_OK) {
            this.logMessage("resultCode is RESULT_OK");
            //获取相机返回的数据，并转换为Bitmap图片格式
            if (requestCode == 100) {
                //获得多张图片
                ArrayList<String> list = data.getStringArrayListExtra("getphoto.pathkey");
                // Only the first path of the list is used, even when several come back.
                if (list != null && !list.isEmpty()) {
                    this.logMessage("set head imageview");

                    //根据选中的图片槽位赋值
                    //身份证
                    if (selectedImageSlot == 0) {
                        this.idCardPath = list.get(0);
                        this.idCardImg.setImageBitmap(this.decodeSampledBitmap(this.idCardPath));
                    } //店面
                    else if (selectedImageSlot == 1) {
                        this.shopPhotoPath = list.get(0);
                        this.shopImg.setImageBitmap(this.decodeSampledBitmap(this.shopPhotoPath));
                    } //营业证
                    else if (selectedImageSlot == 2) {
                        this.licensePath = list.get(0);
                        this.licenseImg.setImageBitmap(this.decodeSampledBitmap(this.licensePath));
                    } //驾驶员证
                    else if (selectedImageSlot == 5) {
                        this.drivingPath = list.get(0);
                        this.drivingLicenseImg.setImageBitmap(this.decodeSampledBitmap(this.drivingPath));
                    } //教练证
                    else if (selectedImageSlot == 6) {
                        this.coachPath = list.get(0);
                        this.coachLicenseImg.setImageBitmap(this.decodeSampledBitmap(this.coachPath));
                    }

                }
            }

            /**
             * 判断是否是相册返回数据
             */
            else if (requestCode == 101) {
                // The album returns one path as a plain string under the same key the camera uses
                // for a list.
                String fileSrcPath = data.getStringExtra("getphoto.pathkey");// 获取图片的绝对路径
                if (fileSrcPath != null && !"".equals(fileSrcPath)) {
                    this.logMessage("set head imageview");
                    Bitmap src = this.decodeSampledBitmap(fileSrcPath);
                    // A file that cannot be decoded stops here and leaves the slot's path
                    // unchanged.
                    if (src == null) {
                        this.logMessage("decode image failed");
                        return;
                    }
                    // The preview is scaled to a fixed 1000 by 1000 bitmap; uploadImages sends
                    // only the stored path, never this bitmap.
                    Bitmap bm = Bitmap.createScaledBitmap(src, 1000, 1000, true);
                    //根据选中的图片槽位赋值
                    // 身份证
                    if (selectedImageSlot == 0) {
                        this.idCardPath = fileSrcPath;
                        this.idCardImg.setImageBitmap(bm);
                    } else if (selectedImageSlot == 1) {
                        this.shopPhotoPath = fileSrcPath;
                        this.shopImg.setImageBitmap(bm);
                    } //营业证
                    else if (selectedImageSlot == 2) {
                        this.licensePath = fileSrcPath;
                        this.licenseImg.setImageBitmap(bm);
                    }//驾驶员证
                    else if (selectedImageSlot == 5) {
                        this.drivingPath = fileSrcPath;
                        this.drivingLicenseImg.setImageBitmap(bm);
                    } //教练证
                    else if (selectedImageSlot == 6) {
                        this.coachPath = fileSrcPath;
                        this.coachLicenseImg.setImageBitmap(bm);
                    }
                }
            }
        }
    }


    /**
     * Decodes in two passes: first only the bounds, then the pixels with a sample size chosen so
     * the image roughly fits 480 wide by 800 high.
     */
    private Bitmap decodeSampledBitmap(String path) {
        File file = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 2;
        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(),
                options);// 此时返回bm为空
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int sampleSize = 2;

        // A 2448 by 3264 photo gives hsample ceil(3264/800)=5 and wsample ceil(2448/480)=6, so
        // sampleSize is 6 and the result is about 408 by 544 pixels.
        int hsample = (int) Math.ceil(outHeight / 800.0f);
        int wsample = (int) Math.ceil(outWidth / 480.0f);

        // When both ratios are 1 or less, as for a 400 by 600 image, sampleSize stays 2 and the
        // image is still halved.
        if (hsample > 1 || wsample > 1) {
            if (hsample > wsample) {
                sampleSize = hsample;
            } else {
                sampleSize = wsample;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);

    }


    private class CertificationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each image view sets its slot before opening the shared popup, so the result later
            // lands in the right field; the driving and coach views skip the log call.
            if (v == idCardImg) {
                ShopServicerManageCertificationActivity.this.logMessage("idcardImgview is click");
                selectedImageSlot = 0;
                ShopServicerManageCertificationActivity.this.photoPopup.show();
            } else if (v == shopImg) {
                ShopServicerManageCertificationActivity.this.logMessage("shopImgview is click");
                selectedImageSlot = 1;
                ShopServicerManageCertificationActivity.this.photoPopup.show();
            } else if (v == licenseImg) {
                ShopServicerManageCertificationActivity.this.logMessage("licenseImgview is click");
                selectedImageSlot = 2;
                ShopServicerManageCertificationActivity.this.photoPopup.show();
            } else if (v == drivingLicenseImg) {
                selectedImageSlot = 5;
                ShopServicerManageCertificationActivity.this.photoPopup.show();
            } else if (v == coachLicenseImg) {
                selectedImageSlot = 6;
                ShopServicerManageCertificationActivity.this.photoPopup.show();
            } else if (v == submitButton) {
                ShopServicerManageCertificationActivity.this.logMessage("certificationBtn is click");
                // Submit sets the three static flags to 1 before starting the uploads.
                idCardVerified = 1;
                shopVerified = 1;
                licenseVerified = 1;
                uploadImages();
            }
        }

    }

}
