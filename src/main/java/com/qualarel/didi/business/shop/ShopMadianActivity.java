/*
 * Shows the merchant's grade screen. initViews binds the views. initData loads the user, builds
 * the loading dialog and two list adapters over empty lists, then calls loadGradeData, which shows
 * the dialog and sends a rank request for the user's mid with a ShopMadianResponseForwarder as the
 * callback. updateGradeLevel turns a numeric level into grade text, icons and two progress bars.
 * GradeTaskAdapter numbers its task rows through the shared static taskIndex. Each onResume
 * refreshes the client app's package info and rebinds the version button.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.ShopGrade;
import com.qualarel.didi.business.notice.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopMadianActivity extends BaseActivity {

	/**
	 * This is static, so every instance and every row shares it. getView sets it from the row
	 * position on each call before using it.
	 */
	private static int taskIndex=1;// 升级列表索引
	private ImageView updateIcon;// 升级到下一级的图标
	private TextView updateTextView; // 升级提示
	private ListView taskListView;// 升级任务列表
	private ListView teamListView;// 升级团队列表
	private Button versionButton;// 版本号
	private ImageView vipIcon;
	private TextView gradeNameView;
	private ImageView shanghuIcon;
	private ImageView madianIcon;
	private ImageView mazhuangIcon;

	String[] gradeNames;
	/**
	 * GradeTaskAdapter keeps a reference to this same list rather than a copy, so its rows always
	 * reflect this list's current contents.
	 */
	List taskList;
	List teamList;

	BusinessInfo user;

	MerchantRequest request;

	LoadingDialog loadingDialog;

	CommonListAdapter teamAdapter;
	GradeTaskAdapter taskAdapter;

	Handler handler = new ShopMadianHandler(this);
	/**
	 * Stays null when the client package is not installed; it is looked up again on every
	 * onResume.
	 */
	PackageInfo clientPackageInfo;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_info_my_grade);

		TitleBarUtil.buildTitle(this, getResources().getString(R.string.shop_main_shopmadianactivity_title), new ShopMadianBackListener(
				ShopMadianActivity.this));

		vipIcon = (ImageView) findViewById(R.id.vipView);
		updateIcon = (ImageView) findViewById(R.id.act_shop_info_my_grade_imgview_update_icon);	
		shanghuIcon = (ImageView) findViewById(R.id.act_shop_info_my_grade_shanghu);
		madianIcon = (ImageView) findViewById(R.id.act_shop_info_my_grade_madian);
		mazhuangIcon = (ImageView) findViewById(R.id.act_shop_info_my_grade_mazhuang);
		gradeNameView = (TextView) findViewById(R.id.act_shop_info_my_grade_tv_gradename);
		updateTextView = (TextView) findViewById(R.id.act_shop_info_my_grade_imgview_update_text);
		taskListView = (ListView) findViewById(R.id.act_shop_info_my_grade_task_listview);
		teamListView = (ListView) findViewById(R.id.act_shop_info_my_grade_team_listview);
		versionButton = (Button) findViewById(R.id.shop_info_grade_banben);
	}

	@Override
	public void initData() {
		gradeNames = getResources().getStringArray(R.array.shop_grade);
		user = BusinessApplication.getInstance().getUserInfo();

		loadingDialog = new LoadingDialog(ShopMadianActivity.this);

		taskList = new ArrayList();
		// Created as an inner instance bound to this activity, because getView calls the
		// activity's getApplicationContext to get an inflater.
		taskAdapter = this.new GradeTaskAdapter(taskList);
		teamList = new ArrayList();
		teamAdapter = new ShopMadianTeamAdapter(this, ShopMadianActivity.this, teamList,R.layout.shop_grade_team_listview_item);

		teamListView.setAdapter(teamAdapter);

		loadGradeData();

		taskListView.setAdapter(taskAdapter);
		
		
	}
	
	

	@Override
	public void finish() {
		super.finish();
	}

	class GradeTaskAdapter extends BaseAdapter {

		private List items;

		public GradeTaskAdapter(List items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			// getView reads rows straight from items, so returning null here and 0 from getItemId
			// does not affect drawing.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			// Rows are numbered from 1; position 0 displays as "1.".
			ShopMadianActivity.taskIndex = position + 1;
			TaskViewHolder holder = null;
			// A recycled row already carries its holder in its tag, so the two TextViews are
			// looked up only once, when the row is first inflated.
			if (view == null) {
				holder = new TaskViewHolder();
				LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
				view = mInflater.inflate(R.layout.shop_grade_listview_task_item, null);
				holder.titleView = (TextView) view.findViewById(R.id.shop_grade_listview_item_tv_title);
				holder.contentView = (TextView) view.findViewById(R.id.shop_grade_listview_item_tv_item);
				view.setTag(holder);
			} else {
				holder = (TaskViewHolder) view.getTag();
			}
			String dashLine = "────";
			// A row whose trimmed items text equals the dash line is returned without setting its
			// title or content and without numbering.
			if (dashLine.equals(((ShopGrade) this.items.get(position)).getItems().toString().trim())) {
				return view;
			}
			Logger.debug("ShopInformationActivity", (new StringBuilder()).append(taskIndex).append(".").append(((ShopGrade) this.items.get(position)).getTitle()).append(">>>")
					.append(((ShopGrade) this.items.get(position)).getItems()).append(">>").append(ShopMadianActivity.taskIndex).toString());
			// For example, position 2 with title "A" shows "3.A".
			holder.titleView.setText((new StringBuilder()).append(ShopMadianActivity.taskIndex).append(".").append(((ShopGrade) this.items.get(position)).getTitle()).toString());
			holder.contentView.setText(((ShopGrade) this.items.get(position)).getItems());
			ShopMadianActivity.taskIndex = ShopMadianActivity.taskIndex + 1;

			return view;
		}

		// view holder for a task row [titleView,contentView]
		class TaskViewHolder {
			TextView titleView;
			TextView contentView;
		}
	}

	/**
	 * The span covers only the appended text, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps
	 * text inserted later at either edge from taking the color, so earlier builder content is left
	 * uncolored.
	 */
	void appendColoredText(SpannableStringBuilder builder, String text, int color) {
		SpannableString spanText = new SpannableString(text);
		spanText.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(spanText);
	}

	@Override
	public void initListeners() {		
	}
	

	@Override
	protected void onResume() {
		super.onResume(); 
		try {
			// Flag 0 requests only the basic package info. A missing package ends in the catch
			// block, which sets the field to null.
			this.clientPackageInfo = this.getPackageManager().getPackageInfo("com.qualarel.didi.client", 0);
		} catch (PackageManager.NameNotFoundException e) {
			this.clientPackageInfo = null;
			e.printStackTrace();
		}
		// A new listener is attached on each resume and replaces the previous one.
		versionButton.setOnClickListener(new ShopMadianUpgradeClickListener(ShopMadianActivity.this));
	}
	
	private void loadGradeData() {
		loadingDialog.show();
		MerchantRequest rankTask = new MerchantRequest(new ShopMadianResponseForwarder(this));
		HashMap params = new HashMap();
		params.put("id", user.getMid());
		rankTask.getRank(params, false);
	}

	/**
	 * 显示用户等级
	 */
	final void updateGradeLevel(int level) {

		// The checks are cumulative rather than exclusive, so a level runs every block at or below
		// it, and later blocks overwrite earlier text, icons and progress. For example, level 4
		// runs blocks 0–4: bar 1 is set to 40, 60, 80 and finally 100, and bar 2 is set to 50. A
		// negative level changes nothing.
		if (level >= 0) {
			gradeNameView.setText(getResources().getString(R.string.shop_main_shopinfo_shanghu));
			updateTextView.setText(getResources().getString(R.string.shop_main_shopinfo_madian));
			updateIcon.setImageDrawable(getResources().getDrawable(R.drawable.dp_madian_xiao));
		}

		if(level >=1 ) 
		{				
			((ProgressBar) findViewById(R.id.act_shop_info_my_grade_progressbar1)).setProgress(40);
		}
		
		if(level >=2 ) 
		{				
			((ProgressBar) findViewById(R.id.act_shop_info_my_grade_progressbar1)).setProgress(60);
		}
		
		if(level >=3 ) 
		{				
			shanghuIcon.setImageDrawable(getResources().getDrawable(R.drawable.dp_shanghu_mid));
			updateIcon.setImageDrawable(getResources().getDrawable(R.drawable.dp_madian_xiao));
			((ProgressBar) findViewById(R.id.act_shop_info_my_grade_progressbar1)).setProgress(80);
		}
			
	
		if (level >= 4) {
			gradeNameView.setText(getResources().getString(R.string.shop_main_shopinfo_madian));
			updateTextView.setText(getResources().getString(R.string.shop_main_shopinfo_mazhuang));
			vipIcon.setImageResource(R.drawable.dp_madian_da);
			updateIcon.setImageDrawable(getResources().getDrawable(R.drawable.dp_mazhuang_xiao));
			madianIcon.setImageDrawable(getResources().getDrawable(R.drawable.dp_madian_mid));
			((ProgressBar) findViewById(R.id.act_shop_info_my_grade_progressbar1)).setProgress(100);
			((ProgressBar) findViewById(R.id.act_shop_info_my_grade_progressbar2)).setProgress(50);		
		}

		// Bar 1 stays at 100, set by the level-4 block. From level 5 up, the upgrade hint row is
		// hidden.
		if (level >= 5) {
			gradeNameView.setText(getResources().getString(R.string.shop_main_shopinfo_mazhuang));
			updateTextView.setText(getResources().getString(R.string.shop_main_shopmadianactivity_jibie));
			vipIcon.setImageResource(R.drawable.dp_mazhuang_da);
			mazhuangIcon.setImageDrawable(getResources().getDrawable(R.drawable.dp_mazhuang_mid));
			((ProgressBar) findViewById(R.id.act_shop_info_my_grade_progressbar2)).setProgress(100);
			findViewById(R.id.act_shop_info_my_grade_imgview_update_ll).setVisibility(View.GONE);
		}

	}

	/**
	 * Logs under the same tag that GradeTaskAdapter uses for its debug output.
	 */
	final void logInfo(String message) {
		Logger.info("ShopInformationActivity", message);
	}

	/**
	 * Only logs the codes; super.onActivityResult is not called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
		logInfo("onActivityResult is run");
		logInfo((new StringBuilder()).append("resultCode is ").append(resultCode).append(",requestCode is ").append(requestCode).toString());

	}
}
