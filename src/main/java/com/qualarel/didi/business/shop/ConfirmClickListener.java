/*
 * Handles the confirm button of the model picker. It first removes duplicates, in place, from
 * returnIds, brandIds, checkedGroups and modelIds, keeping the first occurrence of each. It then
 * adds the model ids of every fully checked group. With no brand selected and the buxianFlag
 * option off, it shows a hint and stays open. Otherwise it returns the three lists to the caller
 * as the activity result and finishes.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ConfirmClickListener implements View.OnClickListener {
    final ShopCarObjectSelectType activity;

    ConfirmClickListener(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each pass keeps a side list of values already seen and removes later repeats through the
        // iterator. For example, [a, b, a] becomes [a, b].
        Iterator<String> it_ReturnId = activity.returnIds.iterator();
        List<String> tempIt = new ArrayList<String>();
        while (it_ReturnId.hasNext()) {
            String str = it_ReturnId.next();
            if (tempIt.contains(str)) {
                it_ReturnId.remove();
            } else {
                tempIt.add(str);
            }

        }
        Iterator<String> it_brandIds = activity.brandIds.iterator();
        List<String> tempBrandIt = new ArrayList<String>();
        while (it_brandIds.hasNext()) {
            String str = it_brandIds.next();
            if (tempBrandIt.contains(str)) {
                it_brandIds.remove();
            } else {
                tempBrandIt.add(str);
            }

        }

        Iterator<Integer> it_checkedGroup = activity.checkedGroups.iterator();
        List<Integer> tempCheckedGroup = new ArrayList<Integer>();
        while (it_checkedGroup.hasNext()) {
            Integer str = it_checkedGroup.next();
            if (tempCheckedGroup.contains(str)) {
                it_checkedGroup.remove();
            } else {
                tempCheckedGroup.add(str);
            }

        }

        Iterator<String> it_modelBrands = activity.modelIds.iterator();
        List<String> tempModelBrandIt = new ArrayList<String>();
        while (it_modelBrands.hasNext()) {
            String str = it_modelBrands.next();
            if (tempModelBrandIt.contains(str)) {
                it_modelBrands.remove();
            } else {
                tempModelBrandIt.add(str);
            }

        }
        // This runs after the modelIds pass, so it appends every model id of each fully checked
        // group without removing duplicates. An id already added by a child click can therefore
        // appear twice.
        for (int i = 0; i < activity.checkedGroups.size(); i++) {
            for (int f = 0; f < activity.modelGroups.get(
                    activity.checkedGroups.get(i)).size(); f++) {
                activity.modelIds.add(activity.modelGroups.get(activity.checkedGroups.get(i)).get(f)
                        .get("modelid").toString());
            }
        }

        Logger.debug("ShopCarObjectSelectType",
                "seclListedBrandName:" + activity.cachedList.toString()
                        + ">>secListedModelId:" + activity.modelIds.toString() + ">>seclListedReturnId"
                        + activity.returnIds.size() + activity.returnIds.toString()
                        + ">>>" + activity.checkedGroups.toString());
        // An empty returnIds with buxianFlag not "2" means nothing was picked. The hint toast is
        // shown and the activity stays open.
        if (activity.returnIds.size() <= 0 && !"2".equals(activity.buxianFlag)) {
            if (activity.returnIds.size() == 0 || "1".equals(activity.buxianFlag)) {
                TipsToast.show(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.shop_main_carobject_cartype_taost), Toast.LENGTH_SHORT);
            }
        } else {
            // This branch is also reached when buxianFlag is "2", so the caller can receive empty
            // lists. The extras use the keys "branid", "modelid" and "returnid".
            Intent intent = new Intent();
            intent.putStringArrayListExtra("branid", activity.brandIds);
            intent.putStringArrayListExtra("modelid", activity.modelIds);
            intent.putStringArrayListExtra("returnid", activity.returnIds);

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
