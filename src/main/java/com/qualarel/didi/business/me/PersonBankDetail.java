/*
 * A screen for one bound bank card, built from intent extras, with actions to make the card the
 * default or to unbind it. initData fills the views from the extras bank_icon, bank_name,
 * bank_num, name and bank_sub_name, and keeps cid. setDefaultCard and unbindBank each send an
 * ApiClient request whose reply goes to a separate listener object. The static reloadOnResume flag
 * makes the next onResume schedule a BankDetailRunnable one second later. The flag is cleared
 * after use and on destroy.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;

public class PersonBankDetail extends BaseActivity {

    /**
     * Because the flag is static, every instance shares it. onDestroy resets it so it does not
     * carry over to the next instance.
     */
    public static boolean reloadOnResume = false;
    private ImageView bankIcon;
    private TextView bankName;
    private TextView bankNum;
    private TextView ownerName;
    private TextView bankSubName;
    private TextView defaultButton;
    /**
     * Holds the cid extra. It is empty until initData runs and becomes null if the extra is
     * absent.
     */
    String cardId = "";

    private TextView unbindButton;
    private ApiClient networkTask;
    private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reloadOnResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume) {
            Handler handler = new Handler();
            // The runnable runs after a 1000 ms delay on the looper of the thread calling
            // onResume.
            handler.postDelayed(new BankDetailRunnable(this), 1000);
            // The flag is cleared right after scheduling, so each time it is set causes one
            // delayed reload.
            reloadOnResume = false;
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_person_bank_detail);
        TitleBarUtil.buildTitle(this, "", new PersonBankDetailBackListener(this));
        bankIcon = (ImageView) findViewById(R.id.bank_icon);
        bankName = (TextView) findViewById(R.id.bank_name);
        bankNum = (TextView) findViewById(R.id.bank_num);
        ownerName = (TextView) findViewById(R.id.name);
        bankSubName = (TextView) findViewById(R.id.bank_sub_name);
        defaultButton = (TextView) findViewById(R.id.set_isdefault);
        unbindButton = (TextView) findViewById(R.id.cancle_bind);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The image is loaded only for a non-empty url; otherwise bankIcon keeps whatever the
        // layout gives it.
        if (intent.getStringExtra("bank_icon") != null && !"".equals(intent.getStringExtra("bank_icon"))) {
            imageLoader.display(intent.getStringExtra("bank_icon"), bankIcon);
        }
        bankName.setText(intent.getStringExtra("bank_name"));
        String cardNum = intent.getStringExtra("bank_num");
        // Only the last four characters are shown, e.g. 6222020200112233 shows 2233. The bank_num
        // extra must be present and at least four characters long.
        bankNum.setText(cardNum.substring(cardNum.length() - 4, cardNum.length()) + "");
        ownerName.setText(intent.getStringExtra("name"));
        bankSubName.setText(intent.getStringExtra("bank_sub_name"));
        cardId = intent.getStringExtra("cid");
    }

    @Override
    public void initListeners() {
        defaultButton.setOnClickListener(new PersonBankDetailSubmitListener(this));
        unbindButton.setOnClickListener(new BankDetailUnbindListener(this));
    }

    public void setDefaultCard(String bankId) {
        // Each call replaces networkTask with a new client. Its reply is handled by
        // BankDetailResponseCallback.
        networkTask = new ApiClient(new BankDetailResponseCallback(this));
        networkTask.setActivity(this);
        networkTask.setDialogTitle("");
        networkTask.setDefaultCard(bankId, null, true);
    }

    public void unbindBank(String bankId) {
        // Unbinding uses a separate client whose reply goes to PersonBankDetailResponseListener.
        networkTask = new ApiClient(new PersonBankDetailResponseListener(this));
        networkTask.setActivity(this);
        networkTask.setDialogTitle("");
        networkTask.deleteCard(bankId, null, true);
    }

}
