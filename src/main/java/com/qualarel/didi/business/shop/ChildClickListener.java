/*
 * Toggles one model row in the brand/model expandable list and keeps the activity's selection
 * lists in step with that toggle. On each child click it flips the row's "ischeck" value, updates
 * the id and name lists, and then recounts the group. A brand counts as fully selected when every
 * model in it is checked, and it drops out of returnIds when every model is unchecked. The
 * activity's adapter is refreshed at the end so the list shows the new states.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.ExpandableListView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

import java.util.Iterator;

/**
 * Reads and writes the activity's shared fields directly, so it must run on the UI thread, where
 * the adapter reads the same maps.
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final ShopCarObjectSelectType activity;

    ChildClickListener(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition,
                                int childPosition, long id) {

        // "2" means checked and "1" means unchecked; a row holding any other value is not toggled,
        // but the group recount below still runs.
        if ("2".equals(activity.modelGroups.get(groupPosition).get(childPosition)
                .get("ischeck"))) {

            // checked: uncheck it
            activity.modelGroups.get(groupPosition).get(childPosition).put(
                    "ischeck", "1");
            // Unchecking any model also clears the brand's full-selection mark, since the group
            // can no longer be fully checked.
            activity.brandList.get(groupPosition).put("ischeck", "1");
            // Every entry equal to the brand id is removed, so duplicates left by earlier
            // full-group checks are all cleared.
            Iterator<String> it = activity.brandIds.iterator();
            while (it.hasNext()) {
                String str = it.next();
                if (activity.brandList.get(groupPosition).get("brandid").toString()
                        .equals(str)) {
                    it.remove();
                }
            }
            // The Integer from the list is unboxed for the comparison, so each entry equal to this
            // group index is removed.
            Iterator<Integer> firstIt = activity.checkedGroups.iterator();
            while (firstIt.hasNext()) {
                if (groupPosition == firstIt.next()) {
                    firstIt.remove();
                }
            }
            // Removes the brand name that was cached when the group was last fully checked.
            Iterator<String> firstListIt = activity.cachedList.iterator();
            while (firstListIt.hasNext()) {
                String name = firstListIt.next();
                if (activity.brandList.get(groupPosition).get("brandname")
                        .toString().equals(name)) {
                    firstListIt.remove();
                }
            }

            // Removes the model id and, below, the model name that the check branch added for this
            // row.
            Iterator<String> secondIt = activity.modelIds.iterator();
            while (secondIt.hasNext()) {
                String str = secondIt.next();
                if (str == activity.modelGroups.get(groupPosition).get(childPosition)
                        .get("modelid").toString()) {
                    secondIt.remove();
                }
            }
            Iterator<String> pendingListIt = activity.pendingList.iterator();
            while (pendingListIt.hasNext()) {
                String name = pendingListIt.next();
                if (name == activity.modelGroups.get(groupPosition).get(childPosition)
                        .get("modelname").toString()) {
                    pendingListIt.remove();
                }
            }
        } else if ("1"
                .equals(activity.modelGroups.get(groupPosition).get(childPosition)
                        .get("ischeck"))) {

            // unchecked: check it
            activity.modelGroups.get(groupPosition).get(childPosition).put(
                    "ischeck", "2");
            // Picking a specific model turns off the activity's buxianFlag option and greys its
            // icon, so that option and a model choice are not both active.
            if ("2".equals(activity.buxianFlag)) {
                activity.buxianFlag = "1";
                activity.buxianCheck
                        .setImageResource(R.drawable.sel_ico_gray_carobject);
            }

            // The id and name are appended in the same order, so modelIds and pendingList grow
            // together.
            activity.modelIds.add(activity.modelGroups.get(groupPosition)
                    .get(childPosition).get("modelid").toString());
            activity.pendingList.add(activity.modelGroups.get(groupPosition)
                    .get(childPosition).get("modelname").toString());

            // Both branches add the brand id only when returnIds does not yet hold it, so each
            // brand appears at most once from this path.
            if (activity.returnIds.size() > 0) {
                if (!activity.returnIds.contains(activity.brandList.get(groupPosition)
                        .get("brandid").toString())) {
                    activity.returnIds.add(activity.brandList.get(groupPosition)
                            .get("brandid").toString());
                }
            } else {
                activity.returnIds.add(activity.brandList.get(groupPosition)
                        .get("brandid").toString());
            }
        }

        // 判断是否全部选中
        int count = 0;
        // Counts checked rows. For example, in a group of 3 where the click checked the last
        // unchecked model, count becomes 3 and the brand is marked fully selected.
        for (int k = 0; k < activity.modelGroups.get(groupPosition).size(); k++) {
            if ("2".equals(activity.modelGroups.get(groupPosition).get(k)
                    .get("ischeck"))) {
                count++;
            }
        }
        Logger.debug("ShopCarObjectSelectType",
                "count:" + count + ">>list_modeladapter:"
                        + activity.modelGroups.get(groupPosition).size());
        // A full group is recorded in three parallel lists: brand id, group index and brand name.
        // ConfirmClickListener removes duplicates from the first two before they are used.
        if (count == activity.modelGroups.get(groupPosition).size()) {
            activity.brandList.get(groupPosition).put("ischeck", "2");

            activity.brandIds.add(activity.brandList.get(groupPosition).get("brandid")
                    .toString());
            activity.checkedGroups.add(groupPosition);
            activity.cachedList.add(activity.brandList.get(groupPosition)
                    .get("brandname").toString());

        }

        // Counts rows with "1"; rows holding neither value count toward neither total.
        int returnCount = 0;
        for (int h = 0; h < activity.modelGroups.get(groupPosition).size(); h++) {
            if ("1".equals(activity.modelGroups.get(groupPosition).get(h)
                    .get("ischeck"))) {
                returnCount++;
            }
        }

        Logger.debug("ShopCarObjectSelectType",
                "countReturn:" + returnCount + ">>" + activity.returnIds.size());

        // 判断是否全部反选
        if (returnCount == activity.modelGroups.get(groupPosition).size()) {
            Iterator<String> itReturn = activity.returnIds.iterator();
            while (itReturn.hasNext()) {
                String str = itReturn.next();

                if (activity.brandList.get(groupPosition).get("brandid").toString()
                        .equals(str)) {
                    itReturn.remove();
                }
            }

        }

        // Redraws the check icons for both the child rows and the group header.
        activity.adapter.notifyDataSetChanged();
        // Returning false tells the ExpandableListView that this listener did not consume the
        // click.
        return false;
    }
}
