/*
 * Edits one text value passed in the "info" extra and places the cursor at its end. If
 * "shopEditName" is "shopName", a name length watcher is added. If "shopEditdescribe" is
 * "shopDescribe", input is capped at 140 characters and a description watcher is added. The
 * confirm button gets a save listener, and a handler bound to this activity is created along with
 * the instance.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

public class ShopEditActivity extends BaseActivity {

	public EditText editText;
	private Button confirmButton;
	private String editName;
	private String describe;

	// 是否可编辑
	private boolean isEditable = true;
	final Handler handler = new EditActivityHandler(this);

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_edit);
		TitleBarUtil.buildTitle(this, getResources().getString(
				R.string.shop_main_bottom_pop_bianjixinxi),
				new EditBackClickListener(this));
		editText = (EditText) findViewById(R.id.act_shop_edit_edit);
		confirmButton = (Button) findViewById(R.id.act_shop_edit_btn);
	}

	@Override
	public void initData() {
		editName = getIntent().getStringExtra("shopEditName");
		describe = getIntent().getStringExtra("shopEditdescribe");
		editText.setText(getIntent().getStringExtra("info"));
		editText.setSelection(editText.getText().toString().length());
		
		// Calling equals on the constant means a missing extra gives false instead of throwing.
		if ("shopName".equals(editName)) {
			editText.addTextChangedListener(new NameLengthWatcher(this));
		}
		
		if("shopDescribe".equals(describe)) {
			// The filter stops input past 140 characters, and the watcher below runs on each
			// change within that limit.
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });
			editText.addTextChangedListener(new DescriptionLengthWatcher(this));
		}
				
	}

	@Override
	public void initListeners() {
		confirmButton.setOnClickListener(new EditSaveClickListener(this));
	}

}
