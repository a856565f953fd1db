/*
 * Dialog-style screen where the merchant picks a recommended tag or types one of at most 6
 * characters. initViews requests the recommended tags for the merchant's mid, and the reply goes
 * to TagListCallback. MaxLengthWatcher filters the typed text through CharStripper, cuts it to the
 * limit and places the cursor. The add button returns the typed name in the "tagname" extra and
 * finishes; the close icon finishes without setting any data.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.CharStripper;

import java.util.ArrayList;
import java.util.HashMap;

public class BusinessComboAddTagDialogActivity extends BaseActivity implements View.OnClickListener {
    private WorkRequestClient tagRequest;

    ArrayList<ComboTag> tags = new ArrayList<ComboTag>();
    GridView tagGrid;
    ComboTagAdapter tagAdapter;
    private EditText tagInput;
    private Button addButton;
    private ImageView closeButton;
    private boolean canAddTag = true;


    @Override
    public void initViews() {
        setContentView(R.layout.activity_combo_addtag_dialog);
        tagGrid = (GridView) findViewById(R.id.gv_taglist);
        addButton = (Button) findViewById(R.id.bt_add);

        tagInput = (EditText) findViewById(R.id.et_addtext);
        closeButton = (ImageView) findViewById(R.id.iv_closedlg);
        requestTags();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        //选择具体的类型
        tagGrid.setOnItemClickListener(new TagItemClickListener(this));
        addButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Limits the typed tag to 6 characters, matching the check in onClick.
        tagInput.addTextChangedListener(new MaxLengthWatcher(tagInput, 6));

    }

    private void requestTags() {
        tagRequest = new WorkRequestClient(new TagListCallback(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
        // The reply is handled by TagListCallback, which gets this activity.
        tagRequest.getRecommendList(params, false);
    }

    /**
     * 限制输入字符长度
     *
     */
    class MaxLengthWatcher implements TextWatcher {
        /**
         * Guards against re-entry: setText inside onTextChanged fires onTextChanged again, and
         * that nested call sees false and skips the body; each call sets the flag back to true at
         * the end.
         */
        private boolean updating = true;
        private int maxLength = 0;
        private EditText editText;

        public MaxLengthWatcher(EditText editText, int maxLength) {
            this.editText = editText;
            this.maxLength = maxLength;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Logger.debug("BusinessComboAddTagDialogActivity", "------" + "start:" + start + ";before:" + before
                    + ";ss:" + s + ";count:" + count);
            if (updating) {
                updating = false;
                String textStr = editText.getText().toString();
                // If any characters were stripped, count is reduced by the number removed so it
                // covers only the kept new characters.
                String newStr = CharStripper.stripInvalid(textStr);
                if (!textStr.equals(newStr)) {
                    count -= textStr.length() - newStr.length();
                }
                int lineCounts = newStr.length();
                // Example with maxLength 6: "abcde" plus pasted "xyz" at the end gives start 5,
                // count 3 and length 8.
                if (newStr.length() > maxLength) {
                    Toast.makeText(BusinessComboAddTagDialogActivity.this, "最多输入" + maxLength + "个字符", Toast.LENGTH_SHORT).show();
                    // In the example the delete range is 5+6-(8-3)=6 to 8, leaving "abcdex", and
                    // count becomes 6-(8-3)=1.
                    if (start <= maxLength) {
                        StringBuffer sb = new StringBuffer(newStr);
                        //删除超出长度的新输入字符
                        sb.delete(start + maxLength - (newStr.length() - count), start + count);
                        newStr = sb.toString();
                        //新字符解析后的光标
                        count = maxLength - (lineCounts - count);
                    } else {
                        // When the edit starts past the limit, only the first maxLength characters
                        // are kept.
                        newStr = newStr.substring(0, maxLength);
                    }
                }
                editText.setText(newStr);
                if (before > 0) {
                    editText.setSelection(Math.max(0, start - before + 1));
                }
                // The cursor goes after the kept new characters, capped at maxLength; in the
                // example start+count is 6, so it lands at 6. With start 2 and count 3 it would
                // land at 5.
                if (count > 0) {
                    if ((start + count) >= maxLength) {
                        editText.setSelection(maxLength);
                    } else {
                        editText.setSelection(start + count);
                    }
                } else {
                    // For deletions (count 0 or less) the cursor stays at the edit start.
                    editText.setSelection(start);
                }

            }
            updating = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_closedlg:
                finish();
                break;
            case R.id.bt_add:
                Intent intent = new Intent();
                // 判断是否为空
                if (tagInput.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入标签名", Toast.LENGTH_SHORT).show();
                } else {
                    // The length is checked on the untrimmed text, and the untrimmed text is what
                    // is returned.
                    if (tagInput.getText().toString().length() > 6) {
                        Toast.makeText(this, "长度不能大于6个字符", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        intent.putExtra("tagname", tagInput.getText().toString());
                        // 0 is the value of Activity.RESULT_CANCELED, so the caller gets the tag
                        // through the "tagname" extra rather than through the result code.
                        setResult(0, intent);
                        finish();
                        break;
                    }
                }
                break;
            default:
                break;
        }

    }

}
