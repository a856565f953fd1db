package com.qualarel.didi.business.me;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.view.ChatEditText;

/**
 * 我的——个人信息——姓名编辑
 * 
 */
public class PersonalEditActivity extends BaseActivity {

    EditText nicknameEdit;
    private TextView confirmButton;
    String originalNickname;
    /**
     * Guards against re-entry: calling setText inside onTextChanged fires the watcher again, and
     * while this flag is false that nested call does nothing.
     */
    private boolean watcherActive = true;

    final Handler handler = new EditResultHandler(this);

    @Override
    public void initViews() {
        setContentView(R.layout.activity_me_edit);
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.shop_main_bottom_pop_update_chenghu),
                new EditBackClickListener(this));
        nicknameEdit = (EditText) findViewById(R.id.act_me_edit_nickname);
        confirmButton = (TextView) findViewById(R.id.act_me_edit_btn);
    }

    @Override
    public void initData() {
        nicknameEdit.setText(getIntent().getStringExtra("editactivity.key"));
        // Keeps the incoming value apart from the field, which the watcher and the user may
        // change.
        originalNickname = getIntent().getStringExtra("editactivity.key");
        nicknameEdit.setSelection(nicknameEdit.length());
    }

    @Override
    public void initListeners() {
        confirmButton.setOnClickListener(new EditSaveClickListener(this));
        nicknameEdit.addTextChangedListener(new NicknameWatcher());
    }

    private class NicknameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (watcherActive) {
                watcherActive = false;
                String name = ChatEditText.stripInvalidChars(nicknameEdit.getText().toString());
                String target = name.replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", "");

                // Rewrites the field only when it reached 10 characters or filtering removed
                // something. For example, "ab!c" filters to "abc", the lengths differ, and the
                // field is rewritten.
                if (nicknameEdit.getText().length() >= 10 || target.length() != nicknameEdit.getText().toString().length()) {
                    int selectionStart = nicknameEdit.getSelectionStart();
                    String head = nicknameEdit.getText().toString().substring(0, selectionStart);
                    // Counts the characters removed before the cursor, so the cursor moves left by
                    // that amount. For example, with "a!b" and the cursor at 2, head "a!" filters
                    // to "a", offset is 1 and the cursor becomes 1.
                    int offset = head.length() - ChatEditText.stripInvalidChars(head)
                            .replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", "").length();
                    int cursor = selectionStart - offset;
                    if (nicknameEdit.getText().length() >= 10) {
                        // Truncates and shows the failure toast only when the filtered text still
                        // has 10 or more characters; 12 valid characters keep the first 10, with
                        // the cursor clamped to 10.
                        if (target.length() >= 10) {
                            target = target.substring(0, 10);
                            if (cursor > target.length()) {
                                cursor = target.length();
                            }
                            showNotice(getResources().getString(R.string.me_my_info_edit_nickname_toast1),
                                    LoadingToast.LoadState.LOAD_FAILURE);
                        }
                        // Still runs when the raw text hit 10 but filtering brought it below 10,
                        // so the shorter cleaned text replaces it.
                        nicknameEdit.setText(target);
                        nicknameEdit.setSelection(cursor);
                    } else {
                        nicknameEdit.setText(target);
                        nicknameEdit.setSelection(cursor);
                    }
                }
                // Must run after setText and setSelection so later user edits are filtered again.
                watcherActive = true;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

}
