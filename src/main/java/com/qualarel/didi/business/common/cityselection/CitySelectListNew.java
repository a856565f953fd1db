/*
 * Concrete city picker screen. Once its views exist it starts LoadCitiesTask, which runs
 * initCityData off the UI thread and then, on the UI thread, animates the list container in and
 * shows allCityGroups. Each list shown, full or filtered, gets a new CityListAdapter whose
 * constructor rebuilds the letter index that LetterSelectListener reads. Rows whose displayed name
 * resolves through getCityByName get a CityClickListener; the others are disabled.
 */
package com.qualarel.didi.business.common.cityselection;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;

import java.util.HashMap;
import java.util.List;

public class CitySelectListNew extends BaseCitySelelctList {
	private LoadCitiesTask loadTask;
	private RelativeLayout listContainer;
	private CitySearchEditText searchEditText;
	Intent launchIntent;
	boolean allowBack = false;

	CitySelectRightLetterListView letterIndexView;

	@Override
	public void onBackPressed() {
		// Back is ignored while allowBack is false, its initial value.
		if (allowBack) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onViewsReady() {
		super.onViewsReady();
		listContainer = (RelativeLayout) findViewById(R.id.shilist_reyout);
		letterIndexView = (CitySelectRightLetterListView) findViewById(R.id.cityLetterListView);
		searchEditText = (CitySearchEditText) findViewById(R.id.editText);
		launchIntent = new Intent();
		loadTask = new LoadCitiesTask();
		// The Void[] argument is needed: with the raw AsyncTask, doInBackground receives this same
		// array and casts it to Void[], and the Object[] created by an empty call would fail that
		// cast.
		loadTask.execute(new Void[0]);
	}

	@Override
	protected void onListenersReady() {
		super.onListenersReady();
		letterIndexView.setLetterListener(new LetterSelectListener());
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 任务到这里执行完毕，准备数据就绪，调用初始化界面显示
	 */
	class LoadCitiesTask extends AsyncTask {
		final CitySelectListNew activity = CitySelectListNew.this;

		@Override
		protected Object doInBackground(Object... params) {
			return prepareCityData((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object param) {
			onDataReady((Void) param);
		}

		protected Void prepareCityData(Void... arg0) {
			// Parsing and grouping run here on the background thread, and onDataReady reads the
			// resulting fields after the task completes.
			initCityData();
			return null;
		}

		protected void onDataReady(Void param) {
			Animation leftInAnimation = AnimationUtils.loadAnimation(
					CitySelectListNew.this, R.anim.activity_in);
			leftInAnimation
					.setAnimationListener(new AnimationEndListener(this));
			listContainer.setAnimation(leftInAnimation);

			onCitiesUpdated(allCityGroups);
		}

	}

	@Override
	protected void onCitiesUpdated(List cities) {
		super.onCitiesUpdated(cities);
		if (cityAdapter != null) {
			cityAdapter = null;
		}
		// A fresh adapter per list also resets letterPositions and letterLabels to that list's
		// rows, so the letter index follows the filtered results.
		cityAdapter = new CityListAdapter(this, cities);
		cityListView.setAdapter(cityAdapter);
	}

	public class CityListAdapter extends BaseAdapter {
		final CitySelectListNew activity = CitySelectListNew.this;
		private LayoutInflater inflater;
		private List cities;

		public CityListAdapter(Context context, List cities) {
			inflater = LayoutInflater.from(context);
			this.cities = cities;
			// Records the first row of each first-letter group. Example: tags
			// ["---","--","-","A..","A..","B.."] give "#"→0, "A"→3, "B"→5. Other labels stay null.
			letterPositions = new HashMap();
			letterLabels = new String[cities.size()];

			for (int i = 0; i < cities.size(); i++) {
				String currentStr = getFirstLetter(((CitySelectParseBean) cities
						.get(i)).getTag());
				// Row 0 is compared with " ", which getFirstLetter never returns, so row 0 always
				// starts a group.
				String previewStr = (i - 1) >= 0 ? getFirstLetter(((CitySelectParseBean) cities
						.get(i - 1)).getTag())
						: " ";
				if (!previewStr.equals(currentStr)) {
					String name = getFirstLetter(((CitySelectParseBean) cities.get(i))
							.getTag());
					letterPositions.put(name, i);
					letterLabels[i] = name;
				}
			}
		}

		@Override
		public int getCount() {
			// A null or empty list reports no rows, and getItem then returns null.
			return cities == null || cities.isEmpty() ? 0 : cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities == null || cities.isEmpty() ? null : cities
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			CityViewHolder viewHolder;
			Log.i("wu", "--position--=" + position);
			if (convertView == null) {
				viewHolder = new CityViewHolder();
				convertView = inflater.inflate(R.layout.personlist_item, null);
				viewHolder.letterLabel = (TextView) convertView
						.findViewById(R.id.alpha_m);
				viewHolder.nameButton = (Button) convertView
						.findViewById(R.id.namealpha_m);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CityViewHolder) convertView.getTag();
			}

			// 最近选择以及附近选择
			if (position == 1
					&& "--".equals(((CitySelectParseBean) cities.get(position)).getTag())) {
				// Only row 1 with the "--" tag gets the recent header. Later recent rows reach the
				// final branch, where their "#" matches the row before, so the header is hidden.
				viewHolder.letterLabel.setVisibility(View.VISIBLE);
				viewHolder.letterLabel.setText(getResources().getString(
						R.string.near_select));
				viewHolder.nameButton
						.setText(((CitySelectParseBean) cities.get(position)).getCityName());
				// GPS定位
			} else if (position == 0
					&& "---".equals(((CitySelectParseBean) cities.get(position))
							.getTag())) {
				viewHolder.letterLabel.setVisibility(View.VISIBLE);
				viewHolder.letterLabel.setText(getResources().getString(
						R.string.location_city_gps));
				viewHolder.nameButton
						.setText(((CitySelectParseBean) cities.get(position))
								.getCityName());
				viewHolder.nameButton.setVisibility(View.VISIBLE);
				Log.i("wu", "position=" + position);
				Log.i("wu",
						"locationCityname()="
								+ ((CitySelectParseBean) cities.get(position)).getCityName());
				// 热门城市
			} else if ("-".equals(
					((CitySelectParseBean) cities.get(position))
							.getTag())) {
				viewHolder.letterLabel.setVisibility(View.VISIBLE);
				viewHolder.letterLabel.setText(getResources().getString(
						R.string.hot_city));
				viewHolder.nameButton
						.setText(((CitySelectParseBean) cities.get(position))
								.getCityName());
			}
			// 画字母表头
			else {
				viewHolder.nameButton
						.setText(((CitySelectParseBean) cities.get(position))
								.getCityName());
				// 这里要判断当前省份区域是否跟前面的相同，如果相同就不用在画了
				String currentStr = getFirstLetter(((CitySelectParseBean) cities
						.get(position)).getTag());
				String previewStr = (position - 1) >= 0 ? getFirstLetter(((CitySelectParseBean) cities
						.get(position - 1)).getTag())
						: " ";
				if (!previewStr.equals(currentStr)) {
					viewHolder.letterLabel.setVisibility(View.VISIBLE);
					String name = getFirstLetter(((CitySelectParseBean) cities
							.get(position)).getTag());
					// A group whose tag starts with a non-letter, which getFirstLetter turns into
					// "#", is titled with the hot-city string instead of "#".
					if (name.equals("#")) {
						name = getResources().getString(R.string.hot_city);
					}
					viewHolder.letterLabel.setText(name);
				} else {
					// Hidden explicitly because a recycled row may still show a header from an
					// earlier position.
					viewHolder.letterLabel.setVisibility(View.GONE);
				}
			}

			// The button text is looked up as a city name. Parsed cities, and hot or recent names
			// found in cityByName, get the full bean for the click. The no-location placeholder,
			// or any name missing from the map, leaves the button disabled.
			CitySelectParseBean item = getCityByName(viewHolder.nameButton
					.getText()
					.toString());
			if (item != null) {
				viewHolder.nameButton.setEnabled(true);
				viewHolder.nameButton.setOnClickListener(new CityClickListener(
						this, item));
			} else {
				viewHolder.nameButton.setEnabled(false);
			}
			return convertView;
		}

		class CityViewHolder {
			TextView letterLabel;
			Button nameButton;
		}

	}

}
