/*
 * Builds the screen for adding an electronic member card. initViews sets the layout, binds the
 * name, price, sale price, number, type and fee views, and builds the title bar with a back
 * listener. initData needs those views: it fills in the type and fee text and adds a decimal
 * watcher to both price fields. initListeners connects the add button to a submit listener.
 */
package com.qualarel.didi.business.shop;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

public class ShopCardAddActivity extends BaseActivity {

	private TextView feeText;
	private Button addButton;
	EditText nameEdit, priceEdit, salePriceEdit, numberEdit;
	TextView typeText;
	String cardType;
	String cardName ;
	String shopName, shopAddress, shopPhone;

	@Override
	public void initViews() {
		// The layout must be set before the findViewById calls, or they find no views.
		setContentView(R.layout.activity_shopcard_add);
		nameEdit = (EditText) findViewById(R.id.act_shop_edit_cardadd_name);
		priceEdit = (EditText) findViewById(R.id.act_shop_edit_cardadd_price);
		salePriceEdit = (EditText) findViewById(R.id.act_shop_edit_cardadd_slaseprice);
		numberEdit = (EditText) findViewById(R.id.act_shop_edit_cardadd_number);
		typeText = (TextView) findViewById(R.id.act_shop_edit_cardadd_type);
		feeText = (TextView) findViewById(R.id.shop_card_feiyong);
		TitleBarUtil.buildTitle(this, "添加电子会员卡", new CardAddBackClickListener(
				this));
		addButton = (Button) findViewById(R.id.act_shop_edit_cardadd_up);

	}

	@Override
	public void initData() {

		typeText.setText("洗车");
		// The int cast truncates toward zero; 0.03 * 100 evaluates to 3 here, so the text shows a
		// 3% fee.
		feeText.setText("本服务将收取" + (int) (0.03 * 100) + "%的交易手续费");

		addPriceWatcher(priceEdit);
		addPriceWatcher(salePriceEdit);
	}

	@Override
	public void initListeners() {
		addButton.setOnClickListener(new CardAddSubmitClickListener(this));

	}

	/**
	 * Returns true when the text starts with '0' and has no decimal point: "05" and "0" give true,
	 * "0.5" gives false. An empty string throws at the index 0 access.
	 */
	public Boolean isLeadingZero(String price) {
		char first = price.toCharArray()[0];
		if (!price.contains(".") && first == '0') {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 给EditText输入的金额加入监听
	 * 
	 * @param et
	 */
	public static void addPriceWatcher(EditText et) {
		// Each call adds one more watcher bound to the given field, so calling it twice on the
		// same field stacks two watchers.
		et.addTextChangedListener(new DecimalInputWatcher(et));
	}
}
