/*
 * Shows a record list and a count view, and links to an explanation page. initData requests the
 * list for an empty month through ApiClient.getMtList, with MatiInfoCallback handling the reply.
 * MatiMessageHandler is kept in handler. Tapping whatIsMati opens PersonalWhatIsMati, and pressing
 * back returns RESULT_OK.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

/**
 * 我的钱包-嘀币
 */
public class PersonalMyMati extends BaseActivity implements View.OnClickListener {
	View emptyView;
	XListView recordList;
	CommonListAdapter recordAdapter;
	int gotMt;
	int usedMt;
	ArrayList records = new ArrayList();
	String needKnow = "";
	String infoText = "";
	private TextView whatIsMatiText;
	TextView matiNumText;
	String mtText = "";
	Handler handler = new MatiMessageHandler(this);

	@Override
	public void initViews() {
		setContentView(R.layout.personal_my_mati_base);
		recordList = (XListView) findView(R.id.record_list);
		recordList.setVerticalScrollBarEnabled(false);
		recordList.setPullRefreshEnable(false);
		// Pull refresh and pull load are both off, so the list only shows what the requests
		// deliver.
		recordList.setPullLoadEnable(false);
		whatIsMatiText = (TextView) findView(R.id.whatIsMati);
		matiNumText = (TextView) findView(R.id.personal_mati_num);
		emptyView = findView(R.id.no_record_view);
	}

	private void loadMati(String month) {
		ApiClient client = new ApiClient(new MatiInfoCallback(this));
		client.setActivity(this);
		client.getMtList(month);
	}

	@Override
	public void initData() {
		// An empty month is passed for the first load.
		loadMati("");
	}

	@Override
	public void initListeners() {
		whatIsMatiText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.whatIsMati:
			Intent intent = new Intent(this, PersonalWhatIsMati.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 重写返回按钮
	 */
	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so a caller that
		// started this page for a result receives RESULT_OK.
		this.setResult(RESULT_OK);
		super.onBackPressed();
	}
}
