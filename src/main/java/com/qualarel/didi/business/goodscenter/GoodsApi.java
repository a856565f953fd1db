/*
 * Builds request parameter maps for the goods endpoints and hands them to HttpRequester. The list,
 * details and agent-goods loads can defer the request by posting a task to an anchor view, and
 * that task later calls getWithAnchor or postWithAnchor. The submit methods call get or post
 * straight away. The raw Map values are all strings; page is converted with String.valueOf.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.qualarel.didi.business.base.HttpRequester;
import com.qualarel.didi.business.common.net.ResponseListener;

public class GoodsApi extends HttpRequester {

    public GoodsApi(ResponseListener callback) {
        super(callback);
    }

    public void loadProductList(String mid, String typeId, String carMid, String brandId,
                                String order, String sort, int page, View anchor) {
        // mid is always sent, even when null or empty. The other filters are added only when they
        // are non-null and non-empty, so absent filters are left out of the request rather than
        // sent blank.
        Map param = new HashMap();
        param.put("mid", mid);
        if (typeId != null && !"".equals(typeId)) {
            param.put("typeid", typeId);
        }
        if (carMid != null && !"".equals(carMid)) {
            param.put("carmid", carMid);
        }
        if (brandId != null && !"".equals(brandId)) {
            param.put("brand_id", brandId);
        }
        if (order != null && !"".equals(order)) {
            param.put("order", order);
        }
        if (sort != null && !"".equals(sort)) {
            param.put("sort", sort);
        }
        // Page 0 or a negative page sends no page key, leaving the server's default page. Page 3
        // sends "3".
        if (page > 0) {
            param.put("page", String.valueOf(page));
        }
        // With an anchor, the request runs later from the view's message queue through
        // ProductListTask with the flag true. Without one, it is issued at once with false and no
        // view.
        if (anchor != null) {
            anchor.post(new ProductListTask(this, param, anchor));
        } else {
            getWithAnchor("http://www.shop.example/api4/goods/productList", param, false, null);
        }
    }

    public void loadGoodsDetails(String goodsId, String mid, View anchor) {
        Map param = new HashMap();
        param.put("goodsid", goodsId);
        param.put("mid", mid);
        // anchor is dereferenced here, so this method and loadAgentGoods need a non-null view.
        anchor.post(new GoodsDetailsTask(this, param, anchor));
    }

    public void loadAgentGoods(String goodsId, String mid, String city, View anchor) {
        Map param = new HashMap();
        param.put("goodsid", goodsId);
        param.put("mid", mid);
        param.put("city", city);
        anchor.post(new AgentGoodsTask(this, param, anchor));
    }

    public void submitAgent(String goodsId, String mid, String sellPrice, String city) {
        Map param = new HashMap();
        param.put("goodsid", goodsId);
        if (mid != null && !"".equals(mid)) {
            param.put("mid", mid);
        }
        // Only mid is optional. city and sell_price are put even when null, because a HashMap
        // accepts null values.
        param.put("city", city);
        param.put("sell_price", sellPrice);
        get("http://www.shop.example/api4/goods/submitAgent", param, true);
    }

    public void loadGoodsModels(String goodsId, View anchor) {
        Map param = new HashMap();
        param.put("goodsid", goodsId);
        // The only difference between the branches is whether the flag is true with the view or
        // false with null.
        if (anchor != null) {
            getWithAnchor("http://www.shop.example/api4/goods/goodsmodel", param, true, anchor);
        } else {
            getWithAnchor("http://www.shop.example/api4/goods/goodsmodel", param, false, null);
        }
    }

    public void submitReplenish(String goodsId, String mid) {
        Map param = new HashMap();
        param.put("goodsid", goodsId);
        if (mid != null && !"".equals(mid)) {
            param.put("mid", mid);
        }
        get("http://www.shop.example/api4/goods/Replenish", param, true);
    }

    /**
     * The caller's map is posted as given, with no keys added or checked.
     */
    public void submitCombo(HashMap param) {
        post("http://www.shop.example/api4/combo/combofrom", param, true);
    }
}
