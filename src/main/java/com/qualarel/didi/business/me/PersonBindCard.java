/*
 * A screen for binding a new bank card. A successful result for request code 1 fills the bank
 * icon, the bank name and selectedBankId from the chosen bank. The two name fields are filtered by
 * MaxLengthWatcher and the card number by TextWatcherUtil. bindCard sends the add-card request
 * with the entered fields, and BindCardResultListener handles the reply. sendVerifiedBroadcast
 * broadcasts PersonVerificationPwd.ACTION_FINISH and then closes this screen.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.TextWatcherUtil;
import com.qualarel.didi.business.view.ChatEditText;

/**
 * 绑定银行卡
 */
public class PersonBindCard extends BaseActivity {

    private RelativeLayout selectBankLayout;
    private RelativeLayout noBankLayout;
    EditText bankNameEdit;
    EditText holderNameEdit;
    EditText bankNumEdit;
    TextView confirmButton;
    private ImageView bankIcon;
    private TextView bankNameText;
    /**
     * Empty until a bank is picked, then holds the bid extra from the result.
     */
    String selectedBankId = "";
    /**
     * Read from the isBind extra; it is false when the extra is absent.
     */
    boolean bindMode = false;
    /**
     * Overwritten with the from extra, which is null when absent, replacing the empty default.
     */
    String from = "";
    private ApiClient networkTask;
    private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();

    @Override
    public void initViews() {
        setContentView(R.layout.activity_person_bindcard);
        TitleBarUtil.buildTitle(this, "", new PersonBindCardBackListener(this));
        selectBankLayout = (RelativeLayout) findViewById(R.id.selectBank);
        bankNameEdit = (EditText) findViewById(R.id.bankName);
        holderNameEdit = (EditText) findViewById(R.id.name);
        bankNumEdit = (EditText) findViewById(R.id.bankNum);
        confirmButton = (TextView) findViewById(R.id.sure);
        bankIcon = (ImageView) findViewById(R.id.bank_icon);
        bankNameText = (TextView) findViewById(R.id.bank_name);
        noBankLayout = (RelativeLayout) findViewById(R.id.selectBank_no);
    }

    @Override
    public void initData() {
        bindMode = getIntent().getBooleanExtra("isBind", false);
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initListeners() {
        // Both name fields are capped at 25 characters. The type argument, 1 or 2, selects that
        // field's extra cleanup step.
        bankNameEdit.addTextChangedListener(new MaxLengthWatcher(bankNameEdit, 25, 1));
        holderNameEdit.addTextChangedListener(new MaxLengthWatcher(holderNameEdit, 25, 2));
        TextWatcherUtil.addTextWatcher(this, bankNumEdit, 23);
        selectBankLayout.setOnClickListener(new PersonBindCardSelectBankListener(this));
        noBankLayout.setOnClickListener(new BindCardBankPickListener(this));
        confirmButton.setOnClickListener(new BindCardSubmitListener(this));
    }

    /**
     * Rewrites the field after each change. It strips invalid characters, cuts the text to
     * maxLength and restores the cursor, moved left by the number of characters removed.
     */
    private class MaxLengthWatcher implements TextWatcher {
        private EditText editText;
        private int maxLength;
        private int type;
        /**
         * Guards against re-entry. setText inside onTextChanged fires this watcher again, and
         * while the flag is false that nested call does nothing.
         */
        private boolean isProcessing = true;

        public MaxLengthWatcher(EditText editText, int maxLength, int type) {
            super();
            this.editText = editText;
            this.maxLength = maxLength;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.debug("PersonBindCard", "onTextChanged is run");
            if (isProcessing) {
                isProcessing = false;
                String content = ChatEditText.stripInvalidChars(editText.getText().toString());
                if (type == 1) {
                    content = content.replaceAll("", "");
                }
                if (type == 2) {
                    content = content.replaceAll("", "");
                }
                // Counts the characters removed by cleanup, e.g. 10 characters cleaned down to 8
                // gives 2, so a cursor at 10 moves to 8.
                int choosenFirstIndex = editText.getText().toString().length() - content.length();
                int selectionStart = editText.getSelectionStart() - choosenFirstIndex;
                // The length check uses the raw text. If the cleaned text also reaches maxLength,
                // it is cut to maxLength, the cursor is clamped to the new end and a toast shows
                // the limit. For example, with a limit of 25, 27 clean characters are cut to 25
                // and a cursor at 27 moves to 25.
                if (editText.getText().length() >= maxLength) {
                    if (content.length() >= maxLength) {
                        content = content.substring(0, maxLength);
                        selectionStart = selectionStart > content.length() ? content.length() : selectionStart;
                        LoadingToast.showLoadingToast(PersonBindCard.this, "" + maxLength + "", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
                    }
                    // Both branches write back the cleaned text and the cursor. This setText
                    // re-enters onTextChanged, and the flag turns that call into a no-op.
                    editText.setText(content);
                    editText.setSelection(selectionStart);
                } else {
                    editText.setText(content);
                    editText.setSelection(selectionStart);
                }
                // The watcher is re-armed only after the nested callbacks from setText have
                // returned.
                isProcessing = true;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 is handled. data is read without a null
        // check, so that result must carry an intent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Logger.debug("PersonBindCard", "返回数据成功");
            // Swaps the empty placeholder row for the chosen-bank row.
            noBankLayout.setVisibility(View.GONE);
            selectBankLayout.setVisibility(View.VISIBLE);
            selectedBankId = data.getStringExtra("bid");
            Logger.debug("PersonBindCard", selectedBankId + "");
            String icon = data.getStringExtra("icon");
            String name = data.getStringExtra("name");
            Logger.debug("PersonBindCard", "icon=" + icon);
            // The icon view is hidden when the result has no icon url.
            if (icon != null && !"".equals(icon)) {
                bankIcon.setVisibility(View.VISIBLE);
                imageLoader.display(icon, bankIcon);
            } else {
                bankIcon.setVisibility(View.GONE);
            }
            bankNameText.setText(name);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 绑定银行卡
     */
    public void bindCard(String holderName, String bankNum, String bankCode, String bankName, String bankSub, String bankId) {
        // Each call builds a fresh client, and BindCardResultListener receives the reply.
        networkTask = new ApiClient(new BindCardResultListener(this));
        networkTask.setActivity(this);
        networkTask.setDialogTitle("");
        networkTask.addCard(holderName, bankNum, bankCode, bankName, bankSub, bankId, null, true);
    }

    /**
     * 发送广播并关闭当前页面
     */
    public void sendVerifiedBroadcast() {
        Intent intent = new Intent();
        // The finish action is broadcast before this screen closes itself.
        intent.setAction(PersonVerificationPwd.ACTION_FINISH);
        sendBroadcast(intent);
        this.finish();
    }

}
