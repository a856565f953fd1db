/*
 * Popup that lists fixed security questions for PersonSetSecurity to choose from. The constructor
 * inflates the layout, finds the ListView and gives it a ProblemListAdapter. The adapter
 * highlights the row whose 1-based number matches the screen's current qid and attaches a
 * ProblemItemClickListener to each row. The context must be an Activity for the screen metrics and
 * a PersonSetSecurity for the qid reads and writes, or the casts throw.
 */
package com.qualarel.didi.business.me;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualarel.didi.business.R;

public class SecurityProblemPopup extends PopupWindow {

	private View contentView;
	private ListView problemList;

	/**
	 * The order of the questions defines the ids: index i is stored as qid i+1, so reordering
	 * changes which question a qid refers to.
	 */
	String[] problems = new String[]{"您父亲的姓名是？","您母亲的姓名是？","您配偶的姓名是？","您的出生地是？","您高中班主任的姓名是？","您初中班主任的姓名是？","您小学班主任的姓名是？","你的小学校名是？","您父亲的生日是？","您母亲的生日是？","您配偶的生日是？"};

	private DisplayMetrics metrics = new DisplayMetrics();
	Context context;
	public SecurityProblemPopup(Context context) {
		super();
		this.context = context;
		contentView = View.inflate(context, R.layout.pop_selector_problem, null);
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setContentView(contentView);
		bindViews();
		setupList();
		setupDefaults();

		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// Half the screen width in integer pixels; for example, 1080 gives 540 and 1081 also gives
		// 540.
		setWidth(metrics.widthPixels * 1/2);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void setupDefaults() {
	}

	private void setupList() {
		problemList.setAdapter(new ProblemListAdapter());
	}

	private void bindViews() {
		problemList = (ListView) contentView.findViewById(R.id.list_sort);
	}
	class ProblemListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return problems == null ? 0 : problems.length;
		}

		@Override
		public Object getItem(int position) {
			return problems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProblemViewHolder holder;
			// Rows are recycled through the holder kept in the tag, so the selected state is set
			// in both branches to clear a stale highlight.
			if(convertView == null){
				holder = new ProblemViewHolder();
				convertView = View.inflate(context, R.layout.item_selector_problem_list, null);
				holder.problemText = (TextView) convertView.findViewById(R.id.problem);
				convertView.setTag(holder);
			}else{
				holder = (ProblemViewHolder) convertView.getTag();
			}
			if((position+1+"").equals(((PersonSetSecurity)context).getQid())){
				holder.problemText.setSelected(true);
			}else{
				holder.problemText.setSelected(false);
			}
			holder.problemText.setText(problems[position]);
			holder.problemText.setOnClickListener(new ProblemItemClickListener(this,position));
			return convertView;
		}

		// 所属弹窗
		SecurityProblemPopup getPopup() {
			return SecurityProblemPopup.this;
		}

		class ProblemViewHolder{
			TextView problemText;
		}

	}
}
