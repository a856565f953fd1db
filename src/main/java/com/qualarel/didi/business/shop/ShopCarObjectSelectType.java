/*
 * Lets the user pick car brands, and models under each brand, from a JSON catalogue shown as an
 * expandable list with an A–Z index bar. initData reads earlier selections from the intent and
 * starts DataLoadThread. loadData turns the JSON into brandList, with one map per brand, and
 * modelGroups, with one list of model maps per brand at the same index; each entry's "ischeck" is
 * set to "1" or "2" from those selections. setIndexBar builds the letter buttons and the
 * letterPositions map, which updateOverlay uses to jump the list to a letter and show that letter
 * in a floating bubble. BrandAdapter draws brands as groups and models as children from the same
 * two lists.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.util.PinyinHelper;
import com.qualarel.didi.business.util.PinyinSorter;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarObjectSelectType extends BaseActivity {
	/**
	 * Static, so other classes can reach it. loadData fills it with one map per brand holding
	 * brandid, logo, brandname and ischeck, and onDestroy clears it and sets it to null.
	 */
	public static List<HashMap<String, String>> brandList;// 品牌列表对象
	/**
	 * Holds the model lists in the same order as brandList as loadData builds them, so
	 * modelGroups.get(i) holds the models of the brand loaded at index i.
	 */
	List<List<HashMap<String, String>>> modelGroups;
	List<Integer> checkedGroups = new ArrayList<Integer>();
	/**
	 * Filled in initViews; setIndexBar reads its length, so setIndexBar must run after initViews.
	 */
	static String[] ALPHABET;
	public static String selectedText="";
	/**
	 * brandIds and modelIds hold the ids passed back in through the intent; loadData checks each
	 * parsed id against them.
	 */
	ArrayList brandIds, cachedList, modelIds, pendingList, returnIds, resultIds;
	BrandAdapter adapter;
	WindowManager windowManager;
	int letterCount = 0;
	WindowManager overlayWindowManager;
	/**
	 * Maps an index letter, or the changyong string for names not starting with A–Z, to the
	 * brandNames index where that letter's run begins; setIndexBar builds it and updateOverlay
	 * reads it.
	 */
	HashMap letterPositions = new HashMap();// 字母 list里第一次出现该字母的位置
	TextView autoSelectView, overlayView;
	LoadingDialog loadingDialog;
	private LayoutInflater inflater;
	WindowManager.LayoutParams overlayParams;
	LinearLayout indexLayout;
	ExpandableListView expandableListView;
	RelativeLayout buxianLayout;
	/**
	 * showOverlay posts showTask only while this is false.
	 */
	private boolean overlayPosted = false;
	Handler mainHandler = new Handler();
	HideOverlayTask hideTask = new HideOverlayTask();
	private boolean initialized = true;
	boolean visibleFlag = true;
	/**
	 * Brand names in load order, appended to by loadData; setIndexBar derives the index letters
	 * from it, so the values in letterPositions are indices in this order.
	 */
	List brandNames = new ArrayList<String>();
	int screenHeight = 0, scrollOffset = 0;
	boolean scrolling = false;
	ImageView buxianCheck;
	/**
	 * Defaults to "1"; initData replaces it with the buxianchexing extra, which is null when the
	 * intent lacks it.
	 */
	String buxianFlag = "1";
	/**
	 * True only when the intent carried a non-empty brandid list; loadData then marks the matching
	 * brands checked.
	 */
	private Boolean hasSelectedBrands = false;
	private Boolean hasSelectedModels = false;
	Handler updateHandler = new SelectTypeLoadHandler(this);

	/**
	 * Builds the title bar with back and save actions, fills the A–Z table and looks up the list,
	 * index bar, "buxian" views and the screen height that later calls rely on.
	 */
	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_carobject_selecttype);// 绑定界面
		TitleBarUtil.buildTitle(this,
				getResources().getString(R.string.shop_main_carobject_cartype_title),
				new SelectTypeBackClickListener(this),
				getResources().getString(R.string.personal_info_my_bindcard_choose_save),
				new ConfirmClickListener(this));
		// delayHandler is a field created with the activity, so it already exists here; it
		// receives its message 1.5 s later.
		delayHandler.sendEmptyMessageDelayed(0, 1500);

		// 初始化字母表
		ALPHABET = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I",
				"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
				"V", "W", "X", "Y", "Z" };
		// Holds 26, one per letter.
		letterCount = ALPHABET.length;

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE); // 获取手机窗口

		// Comes from the same system service as windowManager; showOverlay needs both to be
		// non-null.
		overlayWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		inflater = LayoutInflater.from(ShopCarObjectSelectType.this);// 解析布局文件

		expandableListView = (ExpandableListView) findViewById(R.id.expandablelistview);

		indexLayout = (LinearLayout) findViewById(R.id.autoselect_carobject_ll); // A-Z
																					// 字母

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Height in pixels; updateOverlay uses it to place the bubble relative to the middle of
		// the screen.
		screenHeight = dm.heightPixels;
		buxianCheck = (ImageView) findViewById(R.id.carobject_select_buxian);
		buxianLayout = (RelativeLayout) findViewById(R.id.buxianchexing_rl);
	}

	/**
	 * Shows the loading dialog, normalises the ids passed in through the intent, then starts
	 * DataLoadThread.
	 */
	@Override
	public void initData() {
		// 初始化界面数据通过线程读取
		loadingDialog = new LoadingDialog(ShopCarObjectSelectType.this);
		loadingDialog.show();

		brandIds = new ArrayList();
		cachedList = new ArrayList();
		modelIds = new ArrayList();
		pendingList = new ArrayList();
		returnIds = new ArrayList();
		resultIds = new ArrayList();
		// 接收参数brandid, modelid, returnid
		Intent intent = getIntent();
		// 二次进入 使用的参数
		brandIds = intent.getStringArrayListExtra("brandid");
		modelIds = intent.getStringArrayListExtra("modelid");
		returnIds = intent.getStringArrayListExtra("returnid");
		buxianFlag = intent.getStringExtra("buxianchexing");
		// getStringArrayListExtra returns null when the extra is absent. A null or empty list is
		// replaced by a new empty list, so later contains checks and the clear in onDestroy find a
		// list, and the flag stays false.
		if (brandIds != null && brandIds.size() > 0) {
			hasSelectedBrands = true;
			Logger.debug("ShopCarObjectSelectType", ">seclListedBrandId"
					+ brandIds.toString());
		} else {
			brandIds = new ArrayList();
		}
		if (modelIds != null && modelIds.size() > 0) {
			hasSelectedModels = true;
			Logger.debug("ShopCarObjectSelectType", ">secListedModelId"
					+ modelIds.toString());
		} else {
			modelIds = new ArrayList();
		}
		// returnIds gets no flag; it only has to be non-null.
		if (returnIds == null) {
			returnIds = new ArrayList();
		}

		DataLoadThread dataLoadThread = new DataLoadThread(this);
		dataLoadThread.start();
	}

	/**
	 * brandList is static, so it is cleared and nulled here to drop the data when the screen
	 * closes. brandIds and modelIds are cleared without a null check, which relies on initData
	 * having set them.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (brandList != null) {
			brandList.clear();
			brandList = null;
		}
		if (modelGroups != null) {
			modelGroups.clear();
			modelGroups = null;
		}
		brandIds.clear();
		brandIds = null;
		modelIds.clear();
		modelIds = null;
	}

	/**
	 * Created when the activity is constructed, before initViews sends it a delayed message.
	 */
	public Handler delayHandler = new ReadyFlagHandler(this);

	// 从json数据解析出品牌名称，品牌ID，车型名称，车型ID
	final void loadData() throws IOException, JSONException {
		// brandList and modelGroups are replaced by new lists on each call, but brandNames is not
		// reset, so each call appends to it.
		brandList = new ArrayList<HashMap<String, String>>();
		modelGroups = new ArrayList();
		// 开始加载解析数据
		Logger.info("ShopCarObjectSelectType", "----Read---start--------");
		// The JSON text is kept in BusinessApplication.currentUserId and read with readCarResource
		// only when that is empty, so later calls reuse the stored text.
		if (TextUtils.isEmpty(BusinessApplication.currentUserId)) {
			BusinessApplication.currentUserId = BusinessApplication
					.getInstance().readCarResource();
		}
		Logger.info("ShopCarObjectSelectType", "----Read----END--------");
		// 将读出来的json转化为品牌类的名值对
		JSONArray jsonArray = new JSONArray(BusinessApplication.currentUserId);
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {
			// 品牌数据填充
			HashMap<String, String> brand = new HashMap<String, String>();

			SafeJsonReader jsonObject = new SafeJsonReader(jsonArray
					.getJSONObject(i));

			brand.put("brandid", jsonObject.getString("brandid"));
			brand.put("logo", jsonObject.getString("logo"));
			brand.put("brandname", jsonObject.getString("brandname"));
			// A brand starts checked only when its id was in the incoming brandid list.
			if (hasSelectedBrands) {
				if (brandIds.contains(jsonObject.getString("brandid")
						.toString())) {
					brand.put("ischeck", "2");// 1未选中 2选中
				} else { // 不包含该品牌
					brand.put("ischeck", "1");// 1未选中 2选中
				}
			} else { // 未选品牌则为未选中
				brand.put("ischeck", "1");// 1未选中 2选中
			}
			brandList.add(brand);
			brandNames.add(jsonObject.getString("brandname"));
			// 车型数据填充
			List modelList = new ArrayList();
			JSONArray modelArray = jsonObject.getJsonArray("model");// 车型列表
			int modelListCount = 0;
			for (int j = 0; j < modelArray.length(); j++) {
				HashMap model = new HashMap();
				SafeJsonReader modelObject = new SafeJsonReader(
						(JSONObject) modelArray.get(j));

				// Joins factory and modelname with no separator, e.g. factory "F" and modelname
				// "M" give "FM".
				String modelName = modelObject.getString("factory")
						+ modelObject.getString("modelname");
				String modelid = modelObject.getString("modelid");
				model.put("modelname", modelName);
				model.put("modelid", modelid);
				// The inner loop repeats the same contains check modelIds.size() times, so a model
				// ends as "2" exactly when its id is in modelIds.
				if (hasSelectedModels) {
					for (int m = 0; m < modelIds.size(); m++) {
						if (modelIds.contains(modelid)) {
							model.put("ischeck", "2");

						} else {
							model.put("ischeck", "1");
						}
					}
				} else {
					model.put("ischeck", "1");
				}
				// 车型选中的个数，如果等于车型的个数就标记品牌选中
				if ("2".equals(model.get("ischeck"))) {
					modelListCount++;
				}
				modelList.add(model);
			}
			// A brand with every model checked is marked checked too; a brand with no models keeps
			// the state set above.
			if (modelArray.length() > 0 && modelListCount == modelArray.length()) {
				// brandList.get(i) is the map added above for this brand.
				brandList.get(i).put("ischeck", "2");
			}
			modelGroups.add(modelList);
		}
		Logger.info("ShopCarObjectSelectType", "----Parase----END--------");
	}

	/**
	 * Runnable that hides both bubble views through hideOverlay.
	 */
	final class HideOverlayTask implements Runnable {

		private HideOverlayTask() {
		}

		@Override
		public void run() {
			hideOverlay();
		}

	}

	/**
	 * 设置索引显示
	 * 
	 * @param linearLayout
	 *            放置索引字母按钮的线性布局
	 * @param dataList
	 *            品牌列表数据
	 */
	public void setIndexBar(LinearLayout linearLayout,
			List dataList) {
		// 指定需要设置的索引布局
		indexLayout = linearLayout;
		// The layout passed in replaces the one found in initViews and must not be null.
		if (indexLayout == null) {
			throw new RuntimeException(
					"you must set this right linearLayout for this listview");
		}
		// 将索引字母布局显示出来
		for (int i = 0; i < ALPHABET.length; i++) {
			TextView letter = new TextView(ShopCarObjectSelectType.this);
			letter.setText(ALPHABET[i]);
			letter.setTextSize(10);
			letter.setTextColor(getResources().getColor(
					R.color.addresslist_textcolor));
			// A height of 0 with weight 1 gives each letter an equal share of the bar's height,
			// e.g. a 520 px bar gives each of the 26 letters 20 px.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
			letter.setLayoutParams(params);
			letter.setGravity(Gravity.CENTER);
			letter.setPadding(4, 0, 4, 0);
			// This second colour call overrides the one above, so the letters show in white.
			letter.setTextColor(getResources().getColor(R.color.white_color));
			indexLayout.addView(letter);
		}

		indexLayout
				.setOnTouchListener(new IndexBarTouchListener(
						ShopCarObjectSelectType.this));

		// Sorts the list passed in, in place, by initial; the positions below are taken from
		// brandNames, not from dataList.
		Collections
				.sort(dataList, new PinyinSorter.InitialComparator());
		// "-1" matches no initial, so the first name always starts a run.
		String lastLetter = "-1";
		// 按首字母分类
		int listSize = brandNames.size();
		// Records the index where each run of equal initials begins, e.g. brandNames ["Alpha",
		// "Bravo", "Beta"] gives A→0 and B→1.
		for (int i = 0; i < listSize; i++) {
			String name = (String) brandNames.get(i);
			// Names starting with the ouge string go under O instead of their pinyin initial;
			// names starting with changyong keep that whole string as their key.
			String letter = "";
			// （欧格） 的首字母进行特殊处理
			if (name.startsWith(getString(R.string.ouge))) {
				letter = "O";
			} else if (name.startsWith(getString(R.string.changyong))) {
				letter = getString(R.string.changyong);
			} else {
				letter = PinyinHelper.getInstance()
						.toPinyin(name).substring(0, 1).toUpperCase();// 首字母大写
			}
			// 非字母开头的放到常用组
			if (isLetter(letter)) {
				if (!letter.equals(lastLetter)) { // 如果上一个字母不同，记住位置
					lastLetter = letter;
					if (letterPositions != null) {
						letterPositions.put(letter, i);
					}
				}
			} else {
				// Every key that is not A–Z, changyong included, is stored under changyong.
				// Because lastLetter holds the raw key, each new run of such keys overwrites it
				// with a later index.
				if (!letter.equals(lastLetter)) { // 如果上一个字母不同，记住位置
					lastLetter = letter;
					if (letterPositions != null) {
						letterPositions.put(getString(R.string.changyong), i);
					}
				}
			}

		}

		// Both bubble views start invisible and only become visible in updateOverlay.
		autoSelectView = (TextView) inflater.inflate(
				R.layout.auto_select_textview, null);
		autoSelectView.setVisibility(View.INVISIBLE);
		overlayView = (TextView) inflater.inflate(R.layout.cityselect_overlay_s,
				null);
		ViewTreeObserver vto = overlayView.getViewTreeObserver(); // 视图树观察者
		vto.addOnPreDrawListener(new PreDrawListener(this));
		overlayView.setVisibility(View.INVISIBLE);
		// Skipped when the window task has already been posted.
		if (!overlayPosted) {
			showOverlay();
		}
	}

	/**
	 * If any of the two managers or two views is still null, it returns without setting
	 * overlayPosted, so a later call can try again.
	 */
	public void showOverlay() {
		if (!overlayPosted) {
			if (windowManager == null || autoSelectView == null
					|| overlayWindowManager == null || overlayView == null) {
				return;
			}

			// Queues showTask on mainHandler rather than running it inside this call; the flag is
			// set right after it is queued.
			mainHandler.post(showTask);
			overlayPosted = true;
		}
	}

	/**
	 * Created with the activity and posted by showOverlay.
	 */
	Runnable showTask = new PopupWindowShowRunnable(this);

	/**
	 * Checks each view for null, so it can run before setIndexBar has created the views.
	 */
	public void hideOverlay() {
		if (autoSelectView != null) {
			autoSelectView.setVisibility(View.INVISIBLE);
		}

		if (overlayView != null) {
			overlayView.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Touch position and bubble width that updateOverlay reads to place the bubble; each starts at
	 * 0.
	 */
	int lastTouchX = 0, lastTouchY = 0, overlayWidth = 0;

	/**
	 * 处理索引框内显示的选择字母
	 * 
	 * @param ch
	 *            代表当前字母
	 */
	final void updateOverlay(String ch) {
		// Requires setIndexBar to have created both views and overlayParams to be assigned,
		// because all three are used without null checks.
		autoSelectView.setVisibility(View.VISIBLE);
		overlayView.setVisibility(View.VISIBLE);
		// Integer arithmetic, e.g. lastTouchX 1000 and overlayWidth 90 give 500 - 60 = 440.
		int left = lastTouchX / 2 - overlayWidth * 2 / 3;// 手指点击的X轴位置
		// E.g. lastTouchY 800, screenHeight 1920 and scrollOffset 40 give 800 - 960 + 60 = -100.
		int top = lastTouchY - screenHeight / 2 + scrollOffset * 3 / 2;// 手指点击的Y轴位置

		overlayParams.x = left;
		overlayParams.y = top;
		// Moves the overlay window that is already added to the new x and y.
		overlayWindowManager.updateViewLayout(overlayView, overlayParams);

		if (letterPositions.containsKey(ch)) {
			autoSelectView.setText(ch);
			overlayView.setText(ch);
			// The stored value is a brand index in brandNames order, used as the selected group.
			int position = (Integer) letterPositions.get(ch);
			expandableListView.setSelectedGroup(position);
		} else {
			// A letter with no brands shows the none string and leaves the list where it is.
			String noletter = getString(R.string.none);
			autoSelectView.setText(noletter);
			overlayView.setText(noletter);
		}
	}

	/**
	 * 判断所点击的字母是否为字母A~Z
	 * 
	 * @param str
	 *            所点击的字符流
	 * @return true 为字母 false 其他
	 */
	private boolean isLetter(String str) {

		// Whole-string match of one or more ASCII letters, so the empty string and digits give
		// false; the pattern is compiled on every call.
		String wordStr = "[a-zA-Z]+";
		Pattern p = Pattern.compile(wordStr);
		Matcher m = p.matcher(str);
		return m.matches();

	}

	/**
	 * Wires the "buxian" toggle, group expansion and model clicks to their listener classes.
	 */
	@Override
	public void initListeners() {
		buxianCheck.setOnClickListener(new SelectAllClickListener(this));

		expandableListView //点击品牌列表，展示二级车型列表
				.setOnGroupExpandListener(new GroupExpandListener(this));
		// 监听选择
		expandableListView.setOnChildClickListener(new ChildClickListener(this));

	}

	// ---------------------------------------------------内部类-------------------------------------------
	public class BrandAdapter extends BaseExpandableListAdapter implements
			AbsListView.OnScrollListener {
		/**
		 * Groups are brands and children are their models, read by position from brands and
		 * models. getGroupView also shows the index letter on the first brand of each initial and
		 * sets each checkbox icon from ischeck.
		 */
		final ShopCarObjectSelectType selectType = ShopCarObjectSelectType.this;
		private AsyncImageLoader imageLoader;
		private Context context;
		List<HashMap<String, String>> brands;
		List<List<HashMap<String, String>>> models;
		String lastLetter = "-1";
		/**
		 * Maps an index letter to the group position that shows it as a header; getGroupView needs
		 * an entry for every letter it derives, because a missing key unboxes null.
		 */
		private HashMap checkedStates =new HashMap();

	

		LayoutInflater layoutInflater;

		public class ViewHolder {
			public TextView letterText;
			public TextView nameText;
			public ImageView arrow;
			public ImageView checkBox;
		}

		/**
		 * Shared field used by getGroupView; getChildView uses its own local holder.
		 */
		ViewHolder holder = null;

		@Override
		public Object getGroup(int groupPosition) {
			return getBrand(groupPosition);
		}

		public BrandAdapter(Context context, List brandList,
				List modelList) {
			// 初始化数据
			this.context = context;
			this.imageLoader = AsyncImageLoader.getInstance();
			layoutInflater = LayoutInflater.from(this.context);
			this.brands = brandList;
			this.models = modelList;
			// Sorts the caller's brand list in place with BrandNameComparator; models is not
			// reordered here.
			Collections.sort(brandList, new BrandNameComparator(this));

		}

		public void setCheckedStates(HashMap checkedStates) {
			this.checkedStates =checkedStates;
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {

			return models
					.get(groupPosition).get(childPosition);

		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return models
					.get(groupPosition).size();

		}

		// 填充二级车型列表适配器
		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflates the row and caches its two views in a ViewHolder tag, so recycled rows
				// skip findViewById.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.carlist_second_groupitem, null);

				holder.nameText = ((TextView) convertView
						.findViewById(R.id.tv_second_grouitem_titles));
				holder.checkBox = (ImageView) convertView
						.findViewById(R.id.car_secondselect_ck);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText(models
					.get(groupPosition).get(childPosition).get("modelname")
					.toString()); // 填充 modelname
			// "2" shows the checked icon; any other value shows the grey one.
			if ("2".equals(models
					.get(groupPosition).get(childPosition).get("ischeck"))) {//车型选中
				holder.checkBox
						.setImageResource(R.drawable.sel_ico_carobject);
			} else {
				holder.checkBox
						.setImageResource(R.drawable.sel_ico_gray_carobject);
			}

			return convertView;
		}


		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.carlist_first_groupitem, null);
				
				holder.letterText = ((TextView) convertView
						.findViewById(R.id.car_select_letter));
				holder.nameText = ((TextView) convertView
						.findViewById(R.id.car_select_name));
				holder.arrow = (ImageView) convertView
						.findViewById(R.id.car_select_jiantou);
				holder.checkBox = (ImageView) convertView
						.findViewById(R.id.car_select_ck);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The arrow follows the group's expanded state.
			if (isExpanded) {
				holder.arrow.setImageResource(R.drawable.up_ico);
			} else {
				holder.arrow.setImageResource(R.drawable.down_ico);
			}

			String letter = "";
			String brandName = brands.get(groupPosition).get(
					"brandname").toString();

			// Uses the same letter rule as setIndexBar, except that here every initial outside A–Z
			// falls under changyong.
			if (brandName.startsWith(context.getString(R.string.ouge))) {
				letter = "O";
			} else if (brandName.startsWith(context.getString(R.string.changyong))) {
				letter = context.getString(R.string.changyong);
			} else {
				letter = PinyinHelper.getInstance()
						.toPinyin(brandName).substring(0, 1).toUpperCase();
			}

			// 不是字母的归入常用组
			if (!isLetter(letter)) {
				letter = context.getString(R.string.changyong);
			}
			//字母处理
			if ((Integer) checkedStates.get(letter) == groupPosition) {
				// Only the group stored for this letter shows it, e.g. with B→1 only group 1 shows
				// "B".
				holder.letterText.setText(letter);
				holder.letterText.setVisibility(View.VISIBLE);
			} else {
				// The blank keeps a recycled row from showing an earlier letter.
				holder.letterText.setText(" ");
			}
			// 按 _ 和 , 截取显示的品牌名
			if (brandName.split("_").length > 1) {
				// Keeps the text between the first and second underscore, then the comma parts:
				// "x_a,b,c" shows "b c", "x_a,b" shows "a b", "x_a" shows "a", and four or more
				// parts are shown as they are.
				brandName = brandName.split("_")[1];
				if (brandName.split(",").length == 3) {
					brandName = brandName.split(",")[1] + " "
							+ brandName.split(",")[2];
				} else if (brandName.split(",").length == 2) {
					brandName = brandName.split(",")[0] + " "
							+ brandName.split(",")[1];
				} else if (brandName.split(",").length == 1) {
					brandName = brandName.split(",")[0];
				}
			
				holder.nameText.setText(brandName);
			} else {
				holder.nameText.setText(brandName);
			}
			// 品牌选中时，其下所有车型也标记为选中
			if ("2".equals(brands.get(groupPosition)
					.get("ischeck").toString())) {
				holder.checkBox
						.setImageResource(R.drawable.sel_ico_carobject);// 选中
				// Whenever a checked brand's row is drawn, every model in the activity's
				// modelGroups at this position is set to "2"; drawing an unchecked brand leaves
				// its models unchanged.
				for (int i = 0; i < modelGroups
						.get(groupPosition).size(); i++) {
					modelGroups
							.get(groupPosition).get(i).put("ischeck", "2");
				}
			} else {
				holder.checkBox
						.setImageResource(R.drawable.sel_ico_gray_carobject);
				
			}
			// A new listener on each bind ties the click to this row's current groupPosition.
			holder.checkBox.setOnClickListener(new BrandCheckClickListener(
					this, groupPosition));

			return convertView;
		}
		
		/**
		 * Ids are just positions.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public HashMap getBrand(int position) {
			return brands.get(position);
		}

		@Override
		public int getGroupCount() {
			return brands.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		private boolean isLetter(String str) {
			String wordStr = "[a-zA-Z]+";
			Pattern p = Pattern.compile(wordStr);
			Matcher m = p.matcher(str);
			return m.matches();

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}

		/**
		 * Pauses image loading while the list is being dragged or flung and resumes it once
		 * scrolling stops.
		 */
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case SCROLL_STATE_FLING:
				this.imageLoader.pauseLoading();
				break;
			case SCROLL_STATE_IDLE:
				this.imageLoader.resumeLoading();
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				this.imageLoader.pauseLoading();
				break;
			}
		}

	}

}
