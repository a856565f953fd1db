/*
 * Form screen for adding a member, with phone and number inputs and an agree checkbox. initViews
 * sets the layout and a fixed title with a back listener and binds the views. initListeners
 * attaches a click listener to the checkbox, and initData does nothing.
 */
package com.qualarel.didi.business.shop;

import android.widget.CheckBox;
import android.widget.EditText;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

public class ShopAddMerberActivity extends BaseActivity {
	private EditText phoneEdit;
	private EditText numberEdit;
	CheckBox agreeCheckBox;
	/**
	 * Starts at "0". The checkbox and this value are package-visible, unlike the two private
	 * inputs.
	 */
	String checkedValue = "0";

	@Override
	public void initViews() {

		setContentView(R.layout.activity_shopcard_add_merber);
		TitleBarUtil.buildTitle(this, "添加会员", new ShopAddMerberBackClickListener(this));
		phoneEdit = (EditText) findViewById(R.id.shop_cardadd_merber_phonumber);
		numberEdit = (EditText) findViewById(R.id.shop_cardadd_merber__number);
		agreeCheckBox = (CheckBox) findViewById(R.id.shop_cardadd_merber_argree);

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

		// An OnClickListener fires on user taps only, not when setChecked is called in code.
		agreeCheckBox.setOnClickListener(new ShopAddMerberCheckListener(this));

	}
	

}
