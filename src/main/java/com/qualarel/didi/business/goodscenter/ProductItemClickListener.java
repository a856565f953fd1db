/*
 * Opens GoodsDetails for a tapped product row. It passes the product id and sales count as extras
 * and records the id in the static GoodsCenter.lastGoodsId.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsCenter center;

    ProductItemClickListener(GoodsCenter center) {
        this.center = center;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 and goodsData.size()+1 are skipped, and the rest are offset by one. For
        // example, with 10 items, positions 1 to 10 map to indices 0 to 9, and 0 and 11 do
        // nothing.
        if (position != 0 && position != center.goodsData.size() + 1) {
            Intent intent = new Intent(this.center, GoodsDetails.class);
            GoodsCenter.lastGoodsId = ((Products) this.center.goodsData.get(position - 1)).getId();
            intent.putExtra("id", ((Products) this.center.goodsData.get(position - 1)).getId());
            intent.putExtra("sales_number", ((Products) this.center.goodsData.get(position - 1)).getSales());
            this.center.startActivity(intent);
        }
    }
}
