/*
 * Rebuilds the car brand and model ID lists of a ShopCarObjectList from the "data" array of a
 * response, then reads the locally stored car data. ShopCarResponseHandler posts it to the UI
 * thread for an OK response, and it reaches the list through that handler's shopCarList field.
 */
package com.qualarel.didi.business.shop;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.goodscenter.BrandInfo;
import com.qualarel.didi.business.goodscenter.ModelInfo;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopCarLoadTask implements Runnable {

	private final SafeJsonReader jsonHelper;
	final ShopCarResponseHandler owner;

	ShopCarLoadTask(ShopCarResponseHandler responseHandler, SafeJsonReader reader) {
		super();
		owner = responseHandler;
		jsonHelper = reader;
	}

	@Override
	public void run() {
		// Both lists are cleared first so each load replaces their contents instead of appending;
		// a null list is skipped here and again when adding.
		if (owner.shopCarList.carBrands != null)
			owner.shopCarList.carBrands.clear();
		if (owner.shopCarList.carModels != null)
			owner.shopCarList.carModels.clear();
		JSONArray jsons = jsonHelper.getJsonArray("data");
		for (int i = 0; i < jsons.length(); i++) {
			JSONObject brandJson = null;
			try {
				brandJson = jsons.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			BrandInfo brandInfo = new BrandInfo();
			brandInfo = brandInfo.parse(brandJson);
			if (owner.shopCarList.carBrands != null)
				owner.shopCarList.carBrands.add(brandInfo.getId());

		}

		// Model IDs are read from the static BrandInfo.getModels() list, not from each parsed
		// brand.
		for (int k = 0; k < BrandInfo.getModels().size(); k++) {

			if (owner.shopCarList.carModels != null)
				owner.shopCarList.carModels.add(((ModelInfo) BrandInfo
						.getModels().get(k)).getId());
		}

		// 获取本地车辆ID
		try {
			// The local car data is read only after both ID lists are filled; a JSON or IO failure
			// here is only printed.
			owner.shopCarList.readLocalCarData();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
