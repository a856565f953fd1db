/*
 * Lists promotion records in three pages, all, cash and voucher, with a tab and an indicator for
 * each. Tab clicks and page changes go to listener classes given this activity, and selectTab
 * marks the tab and indicator for a position. Deletions reported through onActivityResult are
 * removed from the matching fragments. Opened with is_from_pay set, back returns to
 * PromoteChooseType. The activity listens to MsgCenterManager between initData and onDestroy.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.work.OrderNewsNumHelper;

import java.util.ArrayList;
import java.util.List;

public class PromoteRecord extends BaseActivity implements MsgCenterManager.MsgListener {
	
	private TextView allTab;
	
	private TextView cashTab;
	
	private TextView voucherTab;
	
	private View allIndicator;
	
	private View cashIndicator;
	
	private View voucherIndicator;
	
	ViewPager viewPager;
	
	private View lineView;
	
	private FragmentManager fragmentManager;
	
	/**
	 * Raw list of fragments; its index is the pager position and the position selectTab takes.
	 */
	private List fragments = null;
	
	PromoteRecordFragment allFragment;
	PromoteRecordFragment cashFragment;
	PromoteRecordFragment voucherFragment;
	
	/**
	 * Read from the launching intent in initData; defaults to false when the extra is absent.
	 */
	private boolean isFromPay = false;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_promote_record);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.promote_common_record_title), new RecordBackClickListener(this));
		allTab = (TextView) findViewById(R.id.promote_record_all);
		cashTab = (TextView) findViewById(R.id.promote_record_cash);
		voucherTab = (TextView) findViewById(R.id.promote_record_voucher);
		allIndicator = findViewById(R.id.promote_record_all_v);
		cashIndicator = findViewById(R.id.promote_record_cash_v);
		voucherIndicator = findViewById(R.id.promote_record_voucher_v);
		viewPager = (ViewPager) findViewById(R.id.promote_record_viewpager);
		lineView = findViewById(R.id.promote_record_line_view);
	}
	
	/**
	 * Reads fragments live, so it reports 0 pages and returns null items while the list is null.
	 */
	class RecordPagerAdapter extends FragmentPagerAdapter {

		public RecordPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments == null ? null : (Fragment) fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments == null ? 0 : fragments.size();
		}
		
	}

	@Override
	public void initData() {
		// Resets the unread count kept under the promote key, since the user is now viewing the
		// records.
		OrderNewsNumHelper.clearNewsNum("promote");
		MsgCenterManager.getInstance().addListener(this);
		isFromPay = getIntent().getBooleanExtra("is_from_pay", false);
		fragments = new ArrayList();
		// Arguments 0, 1 and 2 match the order added to the list, so all, cash and voucher sit at
		// pager positions 0, 1 and 2.
		allFragment = new PromoteRecordFragment(0);
		cashFragment = new PromoteRecordFragment(1);
		voucherFragment = new PromoteRecordFragment(2);
		fragments.add(allFragment);
		fragments.add(cashFragment);
		fragments.add(voucherFragment);
		
		fragmentManager = getSupportFragmentManager();
		// Uses the viewPager found in initViews, so initViews must run before this.
		viewPager.setAdapter(new RecordPagerAdapter(fragmentManager));
		// A limit of 3 exceeds the two neighbours of any page, so all three fragments stay
		// attached once created.
		viewPager.setOffscreenPageLimit(3);
		// Marks the first tab; the pager starts on page 0 as well.
		selectTab(0);
	}

	@Override
	public void initListeners() {
		allTab.setOnClickListener(new PromoteAllTabClickListener(this));
		cashTab.setOnClickListener(new PromoteCashTabClickListener(this));
		voucherTab.setOnClickListener(new PromoteVoucherTabClickListener(this));
		viewPager.setOnPageChangeListener(new PromoteRecordPageListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MsgCenterManager.getInstance().removeListener(this);
	}
	
	/**
	 * Exactly one tab and its indicator end up selected; any position other than 1 or 2 selects
	 * the all tab, as 0 does.
	 */
	public void selectTab (int position) {
		switch (position) {
		case 0:
			allTab.setSelected(true);
			cashTab.setSelected(false);
			voucherTab.setSelected(false);
			allIndicator.setSelected(true);
			cashIndicator.setSelected(false);
			voucherIndicator.setSelected(false);
			break;
		case 1:
			allTab.setSelected(false);
			cashTab.setSelected(true);
			voucherTab.setSelected(false);
			allIndicator.setSelected(false);
			cashIndicator.setSelected(true);
			voucherIndicator.setSelected(false);
			break;
		case 2:
			allTab.setSelected(false);
			cashTab.setSelected(false);
			voucherTab.setSelected(true);
			allIndicator.setSelected(false);
			cashIndicator.setSelected(false);
			voucherIndicator.setSelected(true);
			break;

		default:
			allTab.setSelected(true);
			cashTab.setSelected(false);
			voucherTab.setSelected(false);
			allIndicator.setSelected(true);
			cashIndicator.setSelected(false);
			voucherIndicator.setSelected(false);
			break;
		}
	}
	
	/**
	 * When started from payment, PromoteChooseType is restarted before this activity finishes in
	 * super.onBackPressed.
	 */
	public void onBackPressed() {
		if (isFromPay) {
			Intent i = new Intent(this, PromoteChooseType.class);
			// CLEAR_TOP with SINGLE_TOP reuses an instance of PromoteChooseType already in the
			// task and closes the activities above it instead of stacking a new one.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
		super.onBackPressed();
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only RESULT_OK is handled. Request 100 carries a deleted voucher id and drops it from
    	// the all and voucher lists. Request 101 carries a deleted red packet id and drops it
    	// from the all and cash lists.
    	switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 100:
				String voucherId = data.getStringExtra("id");
				allFragment.removeRecord(voucherId);
				voucherFragment.removeRecord(voucherId);
				break;
				
			case 101:
				String redId = data.getStringExtra("id");
				allFragment.removeRecord(redId);
				cashFragment.removeRecord(redId);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
    }

    public View getLineView() {
        return lineView;
    }

	@Override
	public void onMsgEvent(Msg msg, MsgEvent eventType) {
		// The runnable gets this activity, the event type and the message, and runs on the main
		// thread, where its view work belongs.
		runOnUiThread(new PromoteRecordEventRunnable(this, eventType, msg));
	}

}
