/*
 * Form for composing a combo offer: title, content, an optional number of copies, an optional
 * expiry date and one selected tag, sent through WorkRequestClient.addMerchantCard; the screen
 * closes when the server answers OK. The tag grid holds four fixed tags, then custom tags restored
 * from SharedPreferences as an underscore-joined string, then a trailing "+自定义" entry that opens
 * BusinessComboAddTagDialogActivity. A name returned from that dialog either selects a matching
 * tag or becomes a custom tag, and the custom tags are written back after every change.
 * selectedIndex marks the tag sent as "tag_name" and is kept in step when tags are removed.
 * MaxLengthWatcher limits the title to 14 and the content to 140 characters after CharStripper
 * filtering.
 */
package com.qualarel.didi.business.work;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.CharStripper;
import com.qualarel.didi.business.view.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class BusinessEditComboContentActivity extends BaseActivity {

    /**
     * Set to the current time in initViews. It supplies both the date picker's initial date and
     * the "today" string used to check the expiry range.
     */
    Calendar calendar;
    EditText copyEdit;
    Dialog dialog = null;
    /**
     * Read back from expireText at submit time. An empty label means no expiry is sent.
     */
    String expireTime;
    TextView expireText;
    SharedPreferences prefs;
    private MyGridView tagGrid;
    ComboTagSelectAdapter tagAdapter;
    ArrayList<ComboTag> tags;
    private EditText titleEdit;
    EditText contentEdit;
    private Button sendButton;

    class ComboEditRefreshClickListener implements View.OnClickListener {
        public void onClick(View arg0) {
            submitContent();
        }
    }

    class ComboEditBackClickListener implements View.OnClickListener {
        public void onClick(View arg0) {
            finish();
        }
    }

    class ComboDatePickedListener implements DatePickerDialog.OnDateSetListener {
        public void onDateSet(DatePicker datepicker, int newYear, int newMonth, int day) {
            // DatePicker months are zero-based, hence the +1. The result is not zero-padded, so
            // month index 2 and day 5 give "-3-5". daysBetween later parses this with the
            // "yyyy-MM-dd" pattern.
            expireText.setText((new StringBuilder(String.valueOf(String.valueOf(newYear)))).append("-").append(String.valueOf(newMonth + 1)).append("-").append(String.valueOf(day)).toString());
        }
    }

    class ComboTagRemoveListener implements ComboTagSelectAdapter.OnTagRemoveListener {
        public void onTagRemove(int position) {
            // The list is saved right after removal. If the removed tag was selected, selection
            // falls back to index 0. If it sat before the selection, the index shifts down by one:
            // with tag 6 selected, removing tag 5 leaves the same tag selected at index 5.
            tags.remove(position);
            saveSelectedTags();

            if (selectedIndex == position)
                selectTag(0);
            else if (selectedIndex > position)
                selectedIndex = selectedIndex - 1;
            tagAdapter.setTags(tags);
        }
    }

    class ComboTagItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
            // The last grid cell is always the "+自定义" entry. It opens the add-tag dialog with
            // request code 1 instead of being selected.
            if (position == tags.size() - 1) {
                Intent intent = new Intent(BusinessEditComboContentActivity.this, BusinessComboAddTagDialogActivity.class);
                intent.putExtra("tagid", tags.get(position).getTagId());
                startActivityForResult(intent, 1);
            } else {
                selectTag(position);
                tagAdapter.setTags(tags);
            }
        }
    }

    class ComboSaveCallback implements ResponseListener {
        public void onResult(ResponseListener.Response response) {
            switch (response.getCode()) {
                case OK:
                    // The callback may run off the UI thread, so finish is posted to it.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            finish();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    class MaxLengthWatcher implements TextWatcher {
        private EditText maxWatchText = null;
        private int maxLength = 0;

        /**
         * setText below fires onTextChanged again. While this flag is false, that nested call
         * skips filtering, so the watcher does not recurse on its own edits.
         */
        private boolean editing = true;

        public MaxLengthWatcher(EditText editText, int len) {
            this.maxWatchText = editText;
            this.maxLength = len;
        }

        @Override
        public void onTextChanged(CharSequence ss, int start, int before, int count) {
            Logger.debug("BusinessEditComboContentActivity", "------start:" + start+";before:" + before+";ss:" + ss+";count:" + count);

            if (editing) {
                editing = false;

                String charsBeforeFilter = maxWatchText.getText().toString();
                String filteredString = CharStripper.stripInvalid(charsBeforeFilter);

                // If stripping changed the text, count is reduced by the number removed so it
                // covers only the kept new characters.
                if (!charsBeforeFilter.equals(filteredString))
                    count -= charsBeforeFilter.length() - filteredString.length();

                int oldLength = filteredString.length();
                // Over the limit, the text is trimmed in one of two ways, depending on where the
                // edit started.
                if (oldLength > maxLength) {
                    Toast.makeText(BusinessEditComboContentActivity.this, "最多输入" + maxLength + "个字符", Toast.LENGTH_SHORT).show();

                    // When the edit began within the limit, the tail of the just-inserted text is
                    // cut. With maxLength 14, 12 existing characters and 5 pasted at start 12,
                    // oldLength is 17. Characters 14 to 17 are deleted, 2 of the 5 new ones remain
                    // and count becomes 2. Otherwise the string is simply cut to maxLength.
                    if (start <= maxLength) {
                        filteredString = new StringBuffer(filteredString).delete(
                                start + count - oldLength + maxLength,
                                start + count).toString();
                        count = count - oldLength + maxLength;
                    } else
                        filteredString = filteredString.substring(0, maxLength);
                }
                // The filtered text is always written back, which resets the cursor, so the
                // selection is restored below.
                maxWatchText.setText(filteredString);

                if (before > 0)
                    maxWatchText.setSelection(Math.max(0, (start - before) + 1));

                // The cursor goes just after the kept inserted characters, capped at maxLength.
                // When nothing was kept, it stays at the edit start.
                if (count > 0)
                    if ((start + count) >= maxLength)
                        maxWatchText.setSelection(maxLength);
                    else
                        maxWatchText.setSelection(start + count);
                else
                    maxWatchText.setSelection(start);
            }

            editing = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
    }

    String title;
    String content;
    String copy;
    String today;
    private WorkRequestClient request;
    DatePickerDialog.OnDateSetListener dateSetListener = new ComboDatePickedListener();
    public int selectedIndex = 0;

    class ComboDatePickerOpenListener implements View.OnClickListener {
        public void onClick(View arg0) {

            new DatePickerDialog(BusinessEditComboContentActivity.this,
                    dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }


    @Override
    public void initViews() {
        setContentView(R.layout.activity_work_editcombocontent_activity);

        // Private preferences file whose "tags" key holds the custom tag names.
        prefs = getSharedPreferences("BusinessEditComboContentActivity", Context.MODE_PRIVATE);
        TitleBarUtil.buildTitle(this, "填写优惠内容", new ComboEditBackClickListener());

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        tagGrid = (MyGridView) findViewById(R.id.gv_taglist);
        titleEdit = (EditText) findViewById(R.id.et_title);
        expireText = (TextView) findViewById(R.id.tv_extime);
        copyEdit = (EditText) findViewById(R.id.et_copy);
        contentEdit = (EditText) findViewById(R.id.et_content);
        sendButton = (Button) findViewById(R.id.bt_send);

        // Built after prefs is assigned, because buildDefaultTags reads the saved custom tags from
        // it.
        tags = buildDefaultTags();
        tagAdapter = new ComboTagSelectAdapter(this, tags, new ComboTagRemoveListener());
        tagGrid.setAdapter(tagAdapter);
    }

    @Override
    public void initData() {
        // Same "yyyy-MM-dd" form that daysBetween parses, taken from the calendar set in
        // initViews.
        today = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

    }

    @Override
    public void initListeners() {
        sendButton.setOnClickListener(new ComboEditRefreshClickListener());
        tagGrid.setOnItemClickListener(new ComboTagItemClickListener());
        expireText.setOnClickListener(new ComboDatePickerOpenListener());
        titleEdit.addTextChangedListener(new MaxLengthWatcher(titleEdit, 14));
        contentEdit.addTextChangedListener(new MaxLengthWatcher(contentEdit, 140));
    }

    private void saveTags(String tagNames) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("tags", tagNames);
        editor.commit();
    }

    private String loadTags() {
        return prefs.getString("tags", null);
    }

    final void submitContent() {
        title = titleEdit.getText().toString();
        content = contentEdit.getText().toString();
        copy = copyEdit.getText().toString();

        // Blank or whitespace-only title or content stops the submit with a toast.
        if (title.trim().equals("") || title == null) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }

        if (content.trim().equals("") || content == null) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        Logger.debug("BusinessEditComboContentActivity", today+";" + expireTime);
        // daysBetween(expireTime, today) is expiry minus today in days and must lie between 0 and
        // 7. An expiry three days ahead gives 3 and passes, yesterday gives -1 and is rejected,
        // and eight days ahead is rejected.
        expireTime = expireText.getText().toString();
        if (expireTime != null && !expireTime.equals("")) {

            int expireDayNum = daysBetween(expireTime, today);

            if (expireDayNum < 0) {
                Toast.makeText(this, "请选择正确的有效期", Toast.LENGTH_SHORT).show();
                return;
            }

            if (expireDayNum > 7) {
                Toast.makeText(this, "有效期最多为7天", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // Copies are optional; when given, the parsed number must be between 1 and 100.
        if (copy != null && !copy.equals("")) {
            if (Integer.parseInt(copy) <= 0) {
                Toast.makeText(this, "份数不能为0", Toast.LENGTH_SHORT).show();
                return;
            }

            if (Integer.parseInt(copy) > 100) {
                Toast.makeText(this, "份数不能超过100份", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        requestSubmit();
    }

    private ArrayList buildDefaultTags() {
        ArrayList comboTags = new ArrayList();
        comboTags.add(new ComboTag("1", "汽车美容", false, false, true));
        comboTags.add(new ComboTag("2", "汽车保养", false, false, false));
        comboTags.add(new ComboTag("3", "汽车代办", false, false, false));
        comboTags.add(new ComboTag("4", "汽车救援", false, false, false));

        String customTags = loadTags();
        if (customTags != null && !customTags.equals("")) {
            // Saved strings start with "_" (see saveSelectedTags), so splitting "_A_B" gives "",
            // "A", "B". The empty piece is skipped, and A and B get ids "5" and "6" from i + 4.
            String[] ctags = customTags.split("_");
            for (int i = 0; i < ctags.length; i++) {
                if (!ctags[i].equals(""))
                    comboTags.add(new ComboTag((new StringBuilder(String.valueOf(i + 4))).toString(), ctags[i], true, false, false));
            }

        }

        // Kept as the last entry. The grid click handler, onActivityResult and saveSelectedTags
        // all locate it by position tags.size() - 1.
        comboTags.add(new ComboTag("0", "+自定义", false, true, false));

        return comboTags;
    }

    private void requestSubmit() {
        request = new WorkRequestClient(new ComboSaveCallback());
        HashMap params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
        params.put("tid", "");
        params.put("longitude", (new StringBuilder()).append(BusinessApplication.getInstance().getLocationBean().getLongitude()).toString());
        params.put("latitude", (new StringBuilder()).append(BusinessApplication.getInstance().getLocationBean().getLatitude()).toString());

        if (copy != null && !"".equals(copy))
            params.put("copy", copy);

        if (expireTime != null && !"".equals(expireTime))
            params.put("expire_time", expireTime);

        params.put("content", content);
        params.put("title", title);
        // The selected tag's display text is sent, not its id.
        params.put("tag_name", tags.get(selectedIndex).getText());
        params.put("city", BusinessApplication.getInstance().getLocationBean().getCity());

        Logger.debug("BusinessEditComboContentActivity", "params"+((String) params.get("expire_time")));
        Logger.debug("BusinessEditComboContentActivity", "params:"+params);

        request.setActivity(this);
        request.addMerchantCard(params, true);
    }

    /**
     * Sets the selected flag on the tag at position and clears it on all others. An out-of-range
     * position clears every flag and leaves selectedIndex unchanged.
     */
    void selectTag(int position) {
        for (int i = 0; i < tags.size(); i++)
            if (i == position) {
                selectedIndex = position;
                tags.get(i).setSelected(true);
            } else {
                tags.get(i).setSelected(false);
            }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug("BusinessEditComboContentActivity", "--" + requestCode + ";" + resultCode+";" + data);
        // Any returned Intent is handled, whatever the request or result code. A name matching an
        // existing tag just selects that tag.
        if (data != null) {
            if (selectExistingTag(data.getStringExtra("tagname"))) {
                tagAdapter.setTags(tags);
            } else {
                // Beyond eight entries no tag is inserted. The last custom tag, just before
                // "+自定义", is rewritten in place with the new name.
                if (tags.size() > 8) {
                    tags.get(tags.size() - 2).setCustom(false);
                    tags.get(tags.size() - 2).setRemovable(true);
                    tags.get(tags.size() - 2).setText(data.getStringExtra("tagname"));
                } else {
                    // The new tag is inserted before the trailing "+自定义" entry, so that entry
                    // stays last. Position size - 2 then refers to the new tag in both branches.
                    tags.add(tags.size() - 1, new ComboTag("", data.getStringExtra("tagname"), true, false, false));
                }

                selectTag(tags.size() - 2);
                tagAdapter.setTags(tags);

                saveSelectedTags();
            }
        }
    }

    private boolean selectExistingTag(String name) {

        boolean gotit = false;
        if (name != null) {
            // Stops before the last entry, so the "+自定义" label itself is never matched as an
            // existing tag.
            for (int i = 0; i < tags.size() - 1; i++)
                if (name.equals(tags.get(i).getText())) {
                    selectTag(i);
                    gotit = true;
                    break;
                }
        }
        return gotit;
    }

    final void saveSelectedTags() {

        String customTags = "";
        // Starts at index 4 to skip the fixed tags and stops before the trailing entry. Each name
        // is prefixed with "_", so tags A and B are saved as "_A_B", and with no custom tags an
        // empty string is saved.
        for (int i = 4; i < tags.size() - 1; i++) {
            String str = tags.get(i).getText();
            customTags = (new StringBuilder(String.valueOf(customTags))).append("_").append(str).toString();
        }

        saveTags(customTags);
        Logger.debug("BusinessEditComboContentActivity", customTags);
    }

    /**
     * Drops anything after the first space in each argument and parses both as "yyyy-MM-dd". It
     * returns the millisecond difference divided down to whole days, truncated toward zero, so a
     * date three days after the second argument gives 3. A parse failure returns 0.
     */
    public int daysBetween(String smdate, String bdate) {

        String smdateDay = smdate.split(" ")[0];
        String bdateDay = bdate.split(" ")[0];

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int mytime = 0;
        try {
            Date date1 = sdf.parse(smdateDay);
            Date date2 = sdf.parse(bdateDay);
            mytime = (int) ((date1.getTime() - date2.getTime()) / 1000 / 60 / 60 / 24);
        } catch (Exception e) {

        }
        return mytime;
    }
}
