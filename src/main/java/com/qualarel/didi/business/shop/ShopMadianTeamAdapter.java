/*
 * bindView casts each list item to ShopGrade, so the list passed in must hold only ShopGrade
 * objects. bindTeamView puts the title into the name view and items into the money view.
 * ShopMadianHandler fills these objects from businessname and turnover.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.model.ShopGrade;

import java.util.List;

// Team list adapter: shows each member's name and turnover
class ShopMadianTeamAdapter extends CommonListAdapter {
    final ShopMadianActivity activity;

    ShopMadianTeamAdapter(ShopMadianActivity activity, Context context, List list, int layout) {
        super(context, list, layout);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, Object obj) {
        bindTeamView(holder, (ShopGrade) obj);
    }

    public void bindTeamView(ViewHolder holder, ShopGrade shopGradeBean) {
        holder.setText(R.id.shop_grade_team_listview_item_tv_name, shopGradeBean.getTitle());
        holder.setText(R.id.shop_grade_team_listview_item_tv_money, shopGradeBean.getItems());
    }
}
