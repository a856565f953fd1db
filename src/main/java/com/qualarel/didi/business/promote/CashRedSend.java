/*
 * Builds a cash red packet from a form: packet count, money amount, remarks, a range of whole city
 * or surroundings, and an optional ad image. mode decides whether the money field is the amount
 * per packet or the total; updateTotal turns the two fields into totalMoney and its label,
 * validateAmount checks it against the limits, and updateSubmitButton greys the submit button.
 * Text watchers and click listeners are helper classes that receive this activity. requestSend
 * uploads the picked image when logged in, and submitOrder sends the form values through
 * RedPacketApi. LocationService starts with the views and may be stopped in onDestroy.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.login.LoginJudge;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.BitmapUtils;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.ClipView;
import com.qualarel.didi.business.util.PreclipActivity;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.work.RemindChecker;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CashRedSend extends BaseActivity {

    EditText numEdit;
    EditText moneyEdit;
    EditText remarksEdit;
    ImageView allCityImage;
    ImageView surroundImage;
    private ImageView modeImage;
    private ImageView adImage;
    private TextView toPurseText;
    private TextView moneyLabelText;
    private LinearLayout allCityLayout;
    private LinearLayout surroundLayout;
    private LinearLayout addAdLayout;
    private LinearLayout adImageLayout;
    private TextView adImageText;
    private TextView moneyAllText;
    private TextView moneyYuanText;
    private TextView errorTipText;

    BottomPopupWindow photoDialog;
    private Intent locationIntent;
    private DecimalFormat moneyFormat;

    /**
     * mode is sent as its number in submitOrder, so "1" for MODE_SINGLE and "2" for MODE_TOTAL.
     */
    private final int MODE_SINGLE = 1;
    private final int MODE_TOTAL = 2;
    int mode = MODE_SINGLE;
    /**
     * rangeType is sent as its number too, "1" for TYPE_ALL and "2" for TYPE_SURROUND.
     */
    private final int TYPE_ALL = 1;
    private final int TYPE_SURROUND = 2;
    int rangeType = TYPE_ALL;

    /**
     * Empty until a photo result arrives; requestSend uploads whatever path is held, even an empty
     * one.
     */
    String imagePath = "";
    /**
     * Starts empty and goes into submitOrder unchanged.
     */
    String cityCode = "";
    /**
     * Written only by updateTotal and read by validateAmount and updateSubmitButton, so
     * updateTotal must run first for those checks to see current input.
     */
    double totalMoney;
    boolean canSubmit = true;
    /**
     * Set by showError and cleared by hideError.
     */
    boolean amountInvalid = false;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_cash_red_send);

        TitleBarUtil.buildTitle(this, getResources().getString(R.string.send_cash_redpackets_title), new CashRedSendFinishListener(this), R.drawable.selector_promote_help,
                new CashRedSendHelpListener(this));

        toPurseText = (TextView) findViewById(R.id.cash_red_send_in_money_to_purse);
        modeImage = (ImageView) findViewById(R.id.cash_red_send_on_off);
        numEdit = (EditText) findViewById(R.id.cash_red_send_num);
        moneyLabelText = (TextView) findViewById(R.id.cash_red_send_money_one_text);
        moneyEdit = (EditText) findViewById(R.id.cash_red_send_money_one);
        remarksEdit = (EditText) findViewById(R.id.cash_red_send_remarks);
        allCityLayout = (LinearLayout) findViewById(R.id.cash_red_send_allcity_ll);
        allCityImage = (ImageView) findViewById(R.id.cash_red_send_allcity_img);
        surroundLayout = (LinearLayout) findViewById(R.id.cash_red_send_surround_ll);
        surroundImage = (ImageView) findViewById(R.id.cash_red_send_surround_img);
        addAdLayout = (LinearLayout) findViewById(R.id.cash_red_send_add_ad_ll);
        adImage = (ImageView) findViewById(R.id.cash_red_send_add_ad_img);
        adImageLayout = (LinearLayout) findViewById(R.id.cash_red_send_add_ad_img_ll);
        adImageText = (TextView) findViewById(R.id.cash_red_send_add_ad_img_text);
        moneyAllText = (TextView) findViewById(R.id.cash_red_send_money_all);
        moneyYuanText = (TextView) findViewById(R.id.cash_red_send_money_yuan);
        errorTipText = (TextView) findViewById(R.id.error_money_tip);
        locationIntent = new Intent(CashRedSend.this, LocationService.class);
        // Started here; onDestroy stops it only under the user-info condition shown there.
        startService(locationIntent);
    }

    @Override
    public void initData() {
        // Keeps the soft keyboard hidden when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Needs the views from initViews, since it sets the label and the mode icon.
        resetToSingle();
        moneyFormat = new DecimalFormat("#.00");
    }

    @Override
    public void initListeners() {
        modeImage.setOnClickListener(new CashRedSendResetListener(this));
        allCityLayout.setOnClickListener(new CashRedSendAllCityListener(this));
        surroundLayout.setOnClickListener(new CashRedSendSurroundListener(this));
        addAdLayout.setOnClickListener(new CashRedSendRuleListener(this));
        adImage.setOnClickListener(new CashRedSendDetailListener(this));
        numEdit.addTextChangedListener(new CashRedSendAmountWatcher(this));
        moneyEdit.addTextChangedListener(new AmountTextWatcher(this));
        remarksEdit.addTextChangedListener(new CashRedSendLengthWatcher(this));
        toPurseText.setOnClickListener(new CashRedSendSubmitListener(this));
    }

    /**
     * Changes only mode, label and icon; totalMoney keeps its old value until updateTotal runs
     * again.
     */
    final void resetToSingle() {
        mode = MODE_SINGLE;
        moneyLabelText.setText(getResources().getString(R.string.send_cash_redpackets_single));
        modeImage.setImageResource(R.drawable.promote_key_pingjun);
    }

    final void switchToTotal() {
        mode = MODE_TOTAL;
        moneyLabelText.setText(getResources().getString(R.string.send_cash_redpackets_totle));
        modeImage.setImageResource(R.drawable.promote_key_psq);
    }

    /**
     * In single mode the total is count times amount in BigDecimal, so "3" and "2.5" give "7.5"
     * with no binary rounding; in total mode the amount is taken as typed. Text BigDecimal cannot
     * parse, such as ".", throws NumberFormatException.
     */
    final void updateTotal() {
        String numStr = numEdit.getText().toString();
        String moneyStr = moneyEdit.getText().toString();
        // Only the exact string "0" counts as no packets; "00" still passes this check.
        if (!"".equals(numStr) && !"".equals(moneyStr) && !"0".equals(numStr)) {
            if (mode == MODE_SINGLE) {
                BigDecimal a = new BigDecimal(numStr);
                BigDecimal b = new BigDecimal(moneyStr);
                moneyStr = a.multiply(b).toString();
            }
            moneyAllText.setText("\uffe5" + MoneyFormatter.formatMoney(moneyStr));
            // Parsed back from the formatted string, so totalMoney matches the shown value.
            totalMoney = Double.valueOf(MoneyFormatter.formatMoney(moneyStr));

        } else {
            moneyAllText.setText("\uffe50.00");
            // The float literal widens to the double 0.0.
            totalMoney = 0.0f;
        }
    }

    /**
     * Limits are checked in order: a total above 100000 shows error 2 first, and only then an
     * amount under 0.01 shows error 1.
     */
    final void validateAmount() {
        String numStr = numEdit.getText().toString();
        String moneyStr = moneyEdit.getText().toString();
        if (mode == MODE_TOTAL) {
            if ("".equals(numStr) || "".equals(moneyStr)) {
                hideError();
                return;
            }
            // Example: amount "0.05" over count "10" gives 0.005, below 0.01, so error 1. A count
            // of "0" gives Infinity, or NaN for "0" over "0", and neither compares below 0.01.
            double avgMoney = Double.valueOf(moneyStr) / Double.valueOf(numStr);
            if (totalMoney > 100000) {
                showError(2);
            } else if (avgMoney < 0.01) {
                showError(1);
            } else {
                hideError();
            }
        } else if (mode == MODE_SINGLE) {
            // Single mode checks only the per-packet amount, so an empty count does not raise an
            // error here.
            if ("".equals(moneyStr)) {
                hideError();
                return;
            }
            double singleMoney = Double.valueOf(moneyStr);
            if (totalMoney > 100000) {
                showError(2);
            } else if (singleMoney < 0.01) {
                showError(1);
            } else {
                hideError();
            }
        }
    }


    /**
     * Both types mark the amount invalid; type 1 paints the amount row red, while any other type
     * keeps it gray and shows the tip_more string.
     */
    private void showError(int type) {
        amountInvalid = true;
        errorTipText.setVisibility(View.VISIBLE);
        if (type == 1) {
            moneyLabelText.setTextColor(getResources().getColor(R.color.main_red_color));
            moneyEdit.setTextColor(getResources().getColor(R.color.main_red_color));
            moneyYuanText.setTextColor(getResources().getColor(R.color.main_red_color));
            errorTipText.setText(getString(R.string.send_cash_redpackets_tip));
        } else {
            // 0xff666666 is an opaque gray in ARGB, the same value hideError restores.
            moneyLabelText.setTextColor(0xff666666);
            moneyEdit.setTextColor(0xff666666);
            moneyYuanText.setTextColor(0xff666666);
            errorTipText.setText(getString(R.string.send_cash_redpackets_tip_more));
        }
    }

    /**
     * Resets the same three views that showError may have turned red.
     */
    private void hideError() {
        amountInvalid = false;
        errorTipText.setVisibility(View.GONE);
        moneyLabelText.setTextColor(0xff666666);
        moneyEdit.setTextColor(0xff666666);
        moneyYuanText.setTextColor(0xff666666);
    }


    /**
     * Changes only the background, and the click listener stays attached whatever the amount. Both
     * bounds count as valid: 0.005 gives gray, 0.01 and 100000 give blue.
     */
    final void updateSubmitButton() {
        if (totalMoney < 0.01 || totalMoney > 100000) {
            toPurseText.setBackgroundResource(R.drawable.supproject_choose_bg_gray_corner);
        } else {
            toPurseText.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
        }
    }

    final void showPhotoDialog() {
        // Three items, each with its own listener; only the last is added with the flag true.
        photoDialog = new BottomPopupWindow(this, 0, findViewById(R.id.cash_red_send_main_ll));
        photoDialog.addItem(getResources().getString(R.string.me_my_info_camera), new CashRedSendConfirmDialogListener(this), false);
        photoDialog.addItem(getResources().getString(R.string.me_my_info_album), new CashRedSendDialogListener(this), false);
        photoDialog.addItem(getResources().getString(R.string.send_red_packets_cancel), new CashRedSendDismissListener(this), true);
        photoDialog.show();
    }

    protected void openCamera() {
        // Both pickers use the implicit "getphoto_bs" action; camera results come back with
        // request code 100 and album results with 101.
        Intent AlbumIntent = new Intent();
        AlbumIntent.setAction("getphoto_bs");
        AlbumIntent.putExtra("getphoto.key", 2);
        AlbumIntent.putExtra("pictrue_number", 1);
        AlbumIntent.putExtra("getphoto.type", 1);
        // ClipView.scale is static, so setting it here changes it for every later ClipView user.
        ClipView.scale = 0.5;
        startActivityForResult(AlbumIntent, 100);
    }

    protected void openAlbum() {
        Intent AlbumIntent = new Intent();
        AlbumIntent.setAction("getphoto_bs");
        AlbumIntent.putExtra("getphoto.key", 0);
        AlbumIntent.putExtra("getphoto.type", 1);
        ClipView.scale = 0.5;
        startActivityForResult(AlbumIntent, 101);
    }

    /**
     * Request 100 takes the first path from a list; 101 gets one path and forwards it to
     * PreclipActivity, whose result returns as 102 with BACK_PATH. Only 100 and 102 set imagePath
     * and show the image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks return here, before imagePath is touched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                ArrayList<String> cameraList = data.getStringArrayListExtra("getphoto.pathkey");
                if (cameraList == null || cameraList.isEmpty()) {
                    return;
                }
                imagePath = cameraList.get(0);
                Bitmap bitmap = BitmapUtils.decodeSampled(imagePath, 128, 128);
                showAdImage(bitmap);
                break;
            case 101:
                String albumPath = data.getStringExtra("getphoto.pathkey");
                if (albumPath == null || "".equals(albumPath)) {
                    return;
                }
                Intent preclipIntent = new Intent();
                preclipIntent.setClass(this, PreclipActivity.class);
                preclipIntent.putExtra("TO_PATH", albumPath);
                startActivityForResult(preclipIntent, 102);
                break;

            case 102:
                imagePath = data.getStringExtra("BACK_PATH");
                Bitmap b = BitmapUtils.decodeSampled(imagePath, 128, 128);
                showAdImage(b);
                break;
        }
    }

    private void showAdImage(Bitmap bitmap) {
        adImage.setImageBitmap(bitmap);
        adImageLayout.setVisibility(View.GONE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is 5/8 of the screen and height half of that, in integer math: a 1080-pixel screen
        // gives 675 by 337.
        int viewWidth = metrics.widthPixels * 5 / 8;
        int viewHeight = viewWidth * 300 / 600;
        android.view.ViewGroup.LayoutParams params = adImage.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        adImage.setLayoutParams(params);
        // The label changes to the hard-coded text shown once an image is set.
        adImageText.setText("修改");
    }

    final void requestSend() {
        RedPacketApi api = new RedPacketApi(new CashRedSendResultCallback(this));
        api.setActivity(this);
        // Without login nothing is sent; only a failure toast appears.
        if (LoginJudge.isLoggedIn()) {
            String type = "4";
            // Upload type "4"; the reply goes to CashRedSendResultCallback.
            api.uploadImage(type, imagePath);
        } else {
            LoadingToast.showLoadingToast(this, getResources().getString(R.string.send_red_packets_past_toast), Toast.LENGTH_LONG, LoadingToast.LoadState.LOAD_FAILURE);
        }
    }

    final void submitOrder() {
        RedPacketApi api = new RedPacketApi(new CashRedSendCallback(this));
        String infoText = remarksEdit.getText().toString().trim();
        // Blank or whitespace-only remarks are replaced by the default remarks string.
        if (TextUtils.isEmpty(infoText)) {
            infoText = getString(R.string.send_cash_redpackets_remarks_tv);
        }
        api.setActivity(this);
        // mode and rangeType go as strings; amount and count are trimmed but not validated here.
        api.addRedPacketVoucher("1", infoText, mode + "", moneyEdit.getText().toString().trim(),
                numEdit.getText().toString().trim(), "", "", cityCode, rangeType + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location service only when user info exists and either remind check
        // returns false.
        if (BusinessApplication.getInstance().getUserInfo() != null && (!RemindChecker.hasRemindFrom(BusinessApplication.getInstance().getUserInfo().getService(), 0) || !RemindChecker
                .hasGpsEnabled(BusinessApplication.getInstance().getUserInfo().getService()))) {
            stopService(locationIntent);
        }
    }

    void limitLength(EditText text, String s, int length) {
        // Runs when the text has reached the limit or its length differs from s. extra is how many
        // characters the field has beyond s, and the cursor is moved back by that many.
        if (text.getText().length() >= length || s.length() != text.getText().toString().length()) {
            int extra = text.getText().toString().length() - s.length();
            int selection = text.getSelectionStart() - extra;
            // At the limit, s is cut to length with the cursor clamped: limit 10 with the field
            // and s both 12 characters and the cursor at 12 gives 10 characters and cursor 10.
            // Below the limit s is put back as given.
            if (text.getText().length() >= length) {
                if (s.length() >= length) {
                    s = s.substring(0, length);
                    if (selection > s.length()) {
                        selection = s.length();
                    }
                }
                // setText fires the field's text watchers again.
                text.setText(s);
                text.setSelection(selection);
            } else {
                text.setText(s);
                text.setSelection(selection);
            }
        }
    }

}
