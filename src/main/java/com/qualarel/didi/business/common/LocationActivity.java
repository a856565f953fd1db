/*
 * Activity that lets the user pick a place on a map fragment and confirm it from the title bar.
 * initData reads whether the address input is shown and copies the fragment's selected POI into
 * selectedLocation. initViews builds the title bar and finds the map fragment, and initListeners
 * then attaches the POI listener, so the two must run in that order. The public static fields keep
 * their values after the activity ends. AddressInputDialog collects a detailed address in its own
 * styled dialog.
 */
package com.qualarel.didi.business.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.view.BDMapFragment;
import com.qualarel.didi.business.view.DialogInputEditText;

public class LocationActivity extends BaseActivity {
	private TextView bottomTextView = null;
	// 地图显示
	private BDMapFragment mapFragment;

	/**
	 * Static, so it keeps the last selection after the activity is destroyed; it is only
	 * overwritten when the fragment has a selected POI.
	 */
	public static LocationInfo selectedLocation = null;

	Context context;
	public static boolean showAddInput;
	private ImageView passIcon;

	@Override
	public void initData() {
		// Defaults to true when the intent has no isShowAddInput extra.
		showAddInput = getIntent().getBooleanExtra("isShowAddInput", true);
		if (BDMapFragment.selectedPoi != null) {
			selectedLocation = BDMapFragment.selectedPoi;
		}

	}

	@Override
	public void initViews() {
		context = this;
		setContentView(R.layout.location_activity);
		TitleBarUtil.buildTitle(this, getResources()
				.getString(R.string.location_obtain),
				new BackPressedClickListener(this), getResources()
						.getString(R.string.location_confirm_btn),
				new ConfirmLocationClickListener(this));

		// The fragment is declared in the layout, so it can only be found after setContentView
		// above.
		mapFragment = (BDMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fmMap);
	}

	@Override
	public void initListeners() {
		// mapFragment is only set by initViews, so this method must run after it.
		mapFragment
				.setPoiListener(new LocationPoiListener(this));
	}

	@Override
	protected void onDestroy() {
		if (bottomTextView != null) {
			bottomTextView.setBackgroundResource(0);
			bottomTextView = null;
			System.gc();
		}

		if (passIcon != null) {
			passIcon.setImageResource(0);
			passIcon.setBackgroundResource(0);
		}

		mapFragment = null;
		super.onDestroy();
	}

	/**
	 * The visible dialog is a second Dialog built with ShopDialogStyle and kept in the dialog
	 * field. The outer instance is never given content; it only holds that inner dialog.
	 */
	class AddressInputDialog extends Dialog {
		final LocationActivity activity = LocationActivity.this;
		Dialog dialog;

		protected AddressInputDialog(Context parent, String title,
				String rightButton, String leftButton, String etHint) {
			super(parent);
			dialog = new Dialog(parent, R.style.ShopDialogStyle);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));// 背景透明
			// The inner dialog is shown before its window gets the layout; findViewById on that
			// window then finds the inflated views.
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog_for_detail_add_input);// 布局
			TextView tvTitle = (TextView) window
					.findViewById(R.id.tvDFDAITitle);
			tvTitle.setText(title);
			final DialogInputEditText etDetailAdd = (DialogInputEditText) window
					.findViewById(R.id.etDFDAIDetailAdd);
			etDetailAdd.setHint(getResources().getString(
					R.string.shop_adress_ziti_limit));
			etDetailAdd.addTextChangedListener(new LimitTextWatcher(this,
					etDetailAdd));

			// Stored in the activity's field so that onDestroy can clear the icon's image and
			// background.
			passIcon = (ImageView) window.findViewById(R.id.pass_icon);

			TextView tvRigth = (TextView) window.findViewById(R.id.tv_right);
			tvRigth.setText(rightButton);
			tvRigth.setOnClickListener(new SaveRemarkClickListener(this,
					etDetailAdd));

			TextView tvLeft = (TextView) window.findViewById(R.id.tv_left);
			tvLeft.setText(leftButton);
			tvLeft.setOnClickListener(new CancelClickListener(this));
		}
	}

	@Override
	public void onBackPressed() {
		// While the POI panel is hidden, Back calls switchPanel(0) on the fragment instead of
		// leaving. Otherwise it finishes the activity.
		if (BDMapFragment.poiPanel.getVisibility() == View.GONE) {
			BDMapFragment.switchPanel(0);
		} else {
			finish();
		}

	}

}
