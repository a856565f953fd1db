/*
 * Lists the car brands and models an item fits, grouped by brand, with each brand row holding a
 * grid of model names. initData takes one of two paths: for type "goodsdetail" it asks GoodsApi
 * for the goods id's models and lets ShopCarResponseHandler handle the reply; otherwise it takes
 * brand and model id lists from the intent and filters a locally stored car catalogue in
 * readLocalCarData. The filtered data lands in brandList and modelList, kept index-aligned, and a
 * what=1 message to CarListHandler signals that it is ready. initListeners starts a loading
 * animation and schedules ShopCarEmptyViewTask two seconds later.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.goodscenter.GoodsApi;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.MusicLoading;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 适用车型列表界面
 * 
 */
public class ShopCarObjectList extends BaseActivity {
	private static String TAG = "ShopCarObjectList";
	/**
	 * Static, so one list is shared by every instance, and any instance's onDestroy clears and
	 * nulls it; each entry is a HashMap with "brandid" and "brandname".
	 */
	public static List brandList;								//品牌列表
	/**
	 * Holds one entry per brandList entry at the same index: a List of HashMaps with "modelname"
	 * and "modelid".
	 */
	List modelList;                       				//车型列表
	BrandAdapter parentAdapter;
	ListView listView;
	/**
	 * Brand and model ids to keep; on the local path they are replaced by the intent's string
	 * lists, which are null if those extras are absent.
	 */
	ArrayList carBrands = new ArrayList();
	ArrayList carModels = new ArrayList();
	MusicLoading loadingView;
	LinearLayout loadingLayout;
	private String goodsId = "";
	private String type = "";
	private GoodsApi goodsLoader;
	
	@Override
	public void initViews() {
		setContentView(R.layout.carobject_selected_list);
		loadingView = (MusicLoading)findViewById(R.id.musicloading);
		listView = (ListView) findViewById(R.id.carobject_selected_list);
		loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);
		TitleBarUtil.buildTitle(ShopCarObjectList.this, getResources().getString(R.string.shop_main_carobject_liebiao_title),
				new CarObjectListBackClickListener(ShopCarObjectList.this));
	}

	@Override
	public void initData() {
		loadingLayout.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
		// The constant comes first, so a missing "type" extra (null) simply takes the local path.
		if("goodsdetail".equals(type)){
			/**
			 * 通过商品ID获得车型列表
			 */
			loadGoodsDetail(goodsId);
		}else{
			/**
			 * 直接获得车型列表
			 */
			carBrands = intent.getStringArrayListExtra("carBrand");
			carModels = intent.getStringArrayListExtra("carModel");
			try {
				// A JSON or IO error only prints a trace, and the ready message at the end of
				// readLocalCarData is then not sent.
				readLocalCarData();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void initListeners() {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.startLoading();
		// After 2000 ms the empty-view task runs against this activity, whether or not data has
		// arrived.
		loadingView.postDelayed(new ShopCarEmptyViewTask(this), 2000);
	}
	
	/**
	 * 查询商品详情接口
	 */
	public void loadGoodsDetail(String id){
		goodsLoader = new GoodsApi(new ShopCarResponseHandler(this));
		goodsLoader.setActivity(ShopCarObjectList.this);
		// The loader's own dialog is off because this screen shows its own loading view.
		goodsLoader.setShowDialog(false);
		goodsLoader.loadGoodsModels(id,null);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (brandList != null) {
			brandList.clear();
			brandList = null;
		}
		if (modelList != null) {
			modelList.clear();
			modelList = null;
		}
		carBrands.clear();
		carBrands = null;
		carModels.clear();
		carModels = null;
	}
	
	/**
	 * Created along with the activity, so it already exists when initData calls readLocalCarData,
	 * which posts to it.
	 */
	Handler handler = new CarListHandler(this);
	/**
	 * 读取本地车型数据
	 * @throws JSONException 
	 * @throws IOException 
	 */
	final void readLocalCarData() throws IOException, JSONException 
	{
		Logger.info(TAG, "----Read---start--------");
		// The raw catalogue JSON is cached in BusinessApplication.currentUserId and is read from
		// resources only when that is empty, so later opens reuse it.
		if(TextUtils.isEmpty(BusinessApplication.currentUserId)){
			BusinessApplication.currentUserId = BusinessApplication.getInstance().readCarResource();
		}
		Logger.info(TAG, "----Read----END--------");
		brandList = new ArrayList();
		modelList = new ArrayList();
		JSONArray jsonArray = new JSONArray(BusinessApplication.currentUserId);
		int count = jsonArray.length();
		for (int i = 0; i < count; i++) {
			HashMap map = new HashMap();
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			SafeJsonReader reader = new SafeJsonReader(jsonObj);
			// Only brands whose id is in carBrands are kept; a null carBrands keeps none, leaving
			// both lists empty.
			if(carBrands!=null && carBrands.contains(reader.getString("brandid"))){
				map.put("brandid", reader.getString("brandid"));
				map.put("brandname", reader.getString("brandname"));
				brandList.add(map);
				List childData = new ArrayList();
				JSONArray childArray = reader.getJsonArray("model");
				for (int j = 0; j < childArray.length(); j++) {
					HashMap childMap = new HashMap();
					JSONObject object = (JSONObject)childArray.get(j);
					SafeJsonReader childReader = new SafeJsonReader(object);
					if(carModels.contains(childReader.getString("modelid"))){
						String modelName = "";
						// The factory prefix is dropped when it equals the brand name: factory "A"
						// with brand "A" and model "X" gives "X", while factory "B" with brand "A"
						// gives "BX".
						if(childReader.getString("factory").equals(reader.getString("brandname"))){
							modelName = childReader.getString("modelname");
						}else{
							modelName = childReader.getString("factory")+childReader.getString("modelname");
						}
						String modelId = childReader.getString("modelid");
						childMap.put("modelname", modelName);
						childMap.put("modelid", modelId);
						childData.add(childMap);
					}
				}
				// Added once per kept brand, even when no model matched, so modelList.get(i) pairs
				// with brandList.get(i).
				modelList.add(childData);
			}
		}
		Message message = handler.obtainMessage();
		// CarListHandler receives this what value once both lists are built.
		message.what = 1;
		handler.sendMessage(message);
		Logger.info(TAG, "----Parase----END--------");
		
	}
	
	/**
	 * 一级列表适配器
	 * 
	 */
	class BrandAdapter extends BaseAdapter {
		/**
		 * brands and models must be index-aligned as readLocalCarData builds them, because getView
		 * takes models at the same position as the brand.
		 */
		private Context context;
		private List brands;
		private List models;
		
		
		public BrandAdapter(Context context, List brands,List models) {
			this.context = context;
			this.brands = brands;
			this.models = models;
		}

		@Override
		public int getCount() {
			// Gives the brand count, or 0 when the list is empty; the models list does not affect
			// the row count.
			return brands.size() > 0 &&brands!=null?brands.size():0;
		}

		@Override
		public Object getItem(int position) {
			// Rows are read straight from the lists by position, so no item object or id is
			// exposed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row keeps its holder in the tag, so the lookups are done only once per
			// inflated row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.carobject_selected_list_parentitem, null);
				holder.brandNameTv = (TextView)convertView.findViewById(R.id.carobject_brand_name);
				holder.modelGrid = (GridView)convertView.findViewById(R.id.carobject_list_gv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			if(brands!=null && brands.size()>0){
				holder.brandNameTv.setText(((HashMap)brands.get(position)).get("brandname").toString());
			}
			if(models!=null && models.size()>0){
				// A fresh ModelAdapter is set on every bind, because a recycled row may have shown
				// another brand's models.
				ModelAdapter adapter = new ModelAdapter(context,(List)models.get(position));
				holder.modelGrid.setAdapter(adapter);
			}
			
			return convertView;
		}

	}

	/**
	 * 二级列表适配器
	 * 
	 */
	class ModelAdapter extends BaseAdapter {
		private Context context;
		private List models;

		public ModelAdapter(Context context,List models) {
			this.context = context;
			this.models = models;
			
		}

		@Override
		public int getCount() {
			// Each model gives one grid cell; an empty list gives 0 cells.
			return models.size() > 0 ? models.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.carobject_selected_list_childgv, null);
				holder.brandNameTv = (TextView)convertView.findViewById(R.id.carobject_gridview_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			// Each item is a HashMap from readLocalCarData; brandNameTv is reused here to hold the
			// model name.
			holder.brandNameTv.setText(((HashMap)models.get(position)).get("modelname").toString());
			return convertView;
		}
	}

	/**
	 * Shared by both adapters: brand rows fill both fields, while grid cells fill only
	 * brandNameTv, which there shows a model name.
	 */
	class ViewHolder {
		private TextView brandNameTv;
		private GridView modelGrid;
	}
}
