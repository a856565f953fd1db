/*
 * Shows a grid of service types for the signed-in user to pick from, filled from a company-list
 * request. initViews binds the layout and creates an empty typeList, and initData attaches
 * TypeAdapter to the grid. initData also posts a SelectTypeRefreshTask through handler and
 * registers CloseReceiver, so a "TYPE_BRCOAST" broadcast finishes the screen; onDestroy
 * unregisters that receiver. loadCompanyList sends the user's mid through a CompanyRequest whose
 * response goes to SelectTypeCallback, and only does so when user info is stored. TypeAdapter
 * draws one row per typeList entry and marks the row at selectedIndex, and the back key opens a
 * RemindDialog instead of leaving.
 */
package com.qualarel.didi.business.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.base.HttpRequester;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.MyGridView;
import com.qualarel.didi.business.view.RemindDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择服务商的界面
 */
public class BussinessSelectType extends BaseActivity {

	private MyGridView typeGridView;
	TypeAdapter typeAdapter;
	/**
	 * Passed to requestCompany as the view the request anchors its loading display to.
	 */
	private View typeListContainer;
	/**
	 * getView reads every entry as a TypeBean, so anything else put here throws
	 * ClassCastException when its row is drawn.
	 */
	List<TypeBean> typeList;// 服务类型集合
	Button certifyButton;// 认证
	TextView typeTextView;
	CompanyRequest companyRequest ;
	String companyCid;
	String companyMid ;
	/**
	 * Built during instance construction, so it already exists when initData posts to it.
	 */
	Handler handler = new SelectTypeHandler(this);

	@Override
	public void initViews() {
		setContentView(R.layout.activity_bussiness_select_type);
		typeListContainer = findViewById(R.id.bussiness_electType_llcc);
		typeTextView = (TextView) findViewById(R.id.bussiness_electType_tv);
		TitleBarUtil.buildTitle(this, getString(R.string.business_select_type_title),
				new SelectTypeBackListener(this));
		// Must be non-null before the adapter counts rows and before initListeners logs its size.
		typeList = new ArrayList();
		typeGridView = (MyGridView) findViewById(R.id.shop_server_typeselect_gv);
		certifyButton = (Button) findViewById(R.id.shop_server_typeselect_certification);
	}

	@Override
	public void initData() {
		typeAdapter = new TypeAdapter();
		typeGridView.setAdapter(typeAdapter);

		// The refresh task runs through handler at least 5 ms later, not inside initData itself.
		handler.postDelayed(new SelectTypeRefreshTask(this), 5);

		// 注册广播
		IntentFilter closeFilter = new IntentFilter("TYPE_BRCOAST");
		// Among receivers for "TYPE_BRCOAST" in an ordered broadcast this one is ordered first.
		closeFilter.setPriority(Integer.MAX_VALUE);
		closeReceiver = new CloseReceiver();
		// Kept in a field so onDestroy can unregister this same instance.
		registerReceiver(closeReceiver, closeFilter);
	}

	@Override
	public void initListeners() {
		typeGridView.setOnItemClickListener(new TypeItemClickListener(this));
		certifyButton.setOnClickListener(new TypeConfirmClickListener(this));

		Logger.debug("BussinessSelectType", "typeList:"+typeList.size()+"typeList"+typeList.toString());

	}

	class TypeAdapter extends BaseAdapter {
		/**
		 * -1 matches no position, since positions start at 0, so no row is checked at first.
		 * Setting it does not redraw anything; the new mark appears only when rows are drawn
		 * again.
		 */
		private  int selectedIndex= -1;

		public void setSelectedIndex(int i) {
			this.selectedIndex = i;
		}

		@Override
		public int getCount() {
			return typeList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Every position gives null here and id 0 below, so a row's TypeBean can only be found
			// by indexing typeList with the position.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Views are inflated only when the grid has none to reuse; a reused view brings its
			// holder back through the tag, which skips the findViewById calls.
			TypeViewHolder holder = null;
			if (convertView == null) {

				holder = new TypeViewHolder();

				// Inflating with a null parent means the root's layout parameters from the XML are
				// not applied.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.adapter_servicer_typeselect, null);

				holder.nameText = (TextView) convertView.findViewById(R.id.shop_server_typeselect_tv);
				holder.iconView = (ImageView) convertView.findViewById(R.id.shop_server_typeselect_iv);
				holder.descText = (TextView) convertView.findViewById(R.id.shop_server_typeselect_destv);
				holder.checkView = (ImageView) convertView.findViewById(R.id.shop_server_typeselect_checkiv);
				holder.container = (LinearLayout) convertView.findViewById(R.id.convertview);

				convertView.setTag(holder);
			} else {
				holder = (TypeViewHolder) convertView.getTag();
			}

			holder.nameText.setText(typeList.get(position).getCompanyName());
			holder.descText.setText(typeList.get(position).getCount());

			// 设置图片
			if (position == 0) {
				holder.iconView.setImageResource(R.drawable.qichefuwu);
			} else if (position == 1) {
				holder.iconView.setImageResource(R.drawable.xueche_ico);
			} else if (position == 2) {
				holder.iconView.setImageResource(R.drawable.peijia_ico);
			}

			// 设置是否选中
			if (selectedIndex == position) {
				holder.checkView.setImageResource(R.drawable.check_btn);
			} else {
				holder.checkView.setImageResource(R.drawable.check_none_btn);
			}
			// 第四项不可选
			if (position == 3) {
				holder.container.setClickable(false);
				holder.container.setEnabled(false);
				holder.checkView.setVisibility(View.GONE);
				holder.container.setBackgroundColor(getResources().getColor(R.color.white));
			} else {
				holder.container.setEnabled(true);
				holder.checkView.setVisibility(View.VISIBLE);
			}

			return convertView;
		}
	}

	class TypeViewHolder {
		TextView nameText;
		ImageView iconView;
		TextView descText;
		ImageView checkView;
		LinearLayout container;
	}

	/**
	 * Plain holder for one entry; toString is what the debug log in initListeners prints for each
	 * entry.
	 */
	class TypeBean {
		private String cid;
		private String companyName;
		private String count;

		public String getCid() {
			return cid;
		}

		public void setCid(String cid) {
			this.cid = cid;
		}

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		@Override
		public String toString() {
			return "MyTypeBean [cid=" + cid + ", companynme=" + companyName + ", count=" + count + "]";
		}

		public TypeBean() {
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private CloseReceiver closeReceiver;

	// 内部类，广播接收者
	class CloseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 收到广播关闭自己
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// 注销广播
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	// 返回键弹出确认对话框
	@Override
	public void onBackPressed() {
		// The back key never closes the screen directly; confirming the dialog hands control to
		// LogoutListener.
		new RemindDialog(BussinessSelectType.this, getResources().getString(R.string.personal_setting_center_login),
				getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_ok),
				new LogoutListener(BussinessSelectType.this)).show();
	}

	public void loadCompanyList() {

		// A new request object is made on each call, each with its own SelectTypeCallback.
		companyRequest = new CompanyRequest(new SelectTypeCallback(this));
		// 如果已经登录了 就传递mid
		if (BusinessApplication.getInstance().getUserInfo()!=null) {
			companyRequest.setActivity(this);
			//cid 服务类型
			companyRequest.requestCompany(BusinessApplication.getInstance().getUserInfo().getMid()
					, null, typeListContainer);
		} else {
			Logger.debug("BussinessSelectType", "登录信息为空");
		}
	}

	class CompanyRequest extends HttpRequester {

		public CompanyRequest(ResponseListener listener) {
			super(listener);
		}

		/**
		 * "mid" is always put into params. "cid" is added only when it is non-null and non-empty:
		 * null or "" is left out, while "5" is sent as cid=5.
		 */
		public void requestCompany(String mid, String cid, View loadingHolder) {

			Map<String, String> params = new HashMap<String, String>();
			Logger.debug("BussinessSelectType", "cid:"+cid);
			params.put("mid", mid);
			if (cid != null && !"".equals(cid)) {
				params.put("cid", cid);
			}
			postWithAnchor("http://www.shop.example/api4/public/getcompany", params, true, loadingHolder);
		}
	}
}
