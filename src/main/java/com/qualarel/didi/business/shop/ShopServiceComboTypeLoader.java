/*
 * Builds the three-level category tree from the response's "data" array and runs on the UI thread.
 * Each entry becomes a TypeBean, and its second-level items and their third-level lists are
 * appended to the activity's secondLevelLists and thirdLevelLists. These stay index-aligned with
 * the new typeItems, which are added at the end before tagAdapter is notified.
 */
package com.qualarel.didi.business.shop;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopServiceComboTypeLoader implements Runnable {
    final ShopServiceComboTypeCallback owner;

    private final SafeJsonReader response;

    ShopServiceComboTypeLoader(ShopServiceComboTypeCallback owner, SafeJsonReader response) {
            this.owner = owner;
            this.response = response;
        }

        @Override public void run() {
            JSONArray data = response.getJsonArray("data");
            // Categories are gathered locally and added to typeItems in one addAll after the loop.
            ArrayList<TypeBean> typeBeanItem = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                // The try wraps one whole entry, and nothing goes into the activity's lists until
                // its end. A malformed entry is therefore dropped entirely, so the three activity
                // lists stay the same length.
                try {
                    TypeBean typeBean = new TypeBean();
                    SafeJsonReader dataHelp = new SafeJsonReader(data.getJSONObject(i));
                    typeBean.setId(dataHelp.getString("id"));
                    typeBean.setText(dataHelp.getString("category"));
                    typeBean.setName(dataHelp.getString("icon"));
                    // Every category starts in state 1, which ShopServiceComboTypeClickListener
                    // toggles.
                    typeBean.setType(1);
                    JSONArray typeList = dataHelp.getJsonArray("content");
                    ArrayList<TypeSecondBean> itemTypeList = new ArrayList<>();
                    ArrayList<ArrayList<TypeThreeBean>> serverTypeList = new ArrayList<>();
                    // A missing or empty "content" gives the category an empty second-level list,
                    // and ShopServiceComboFirstClickListener then hides the second grid.
                    if (typeList != null && typeList.length() > 0) {
                        for (int j = 0; j < typeList.length(); j++) {
                            TypeSecondBean typeSecondbean = new TypeSecondBean();
                            SafeJsonReader typeListHelp = new SafeJsonReader(typeList.getJSONObject(j));
                            typeSecondbean.setId(typeListHelp.getString("id"));
                            typeSecondbean.setName(typeListHelp.getString("contentname"));
                            typeSecondbean.setIcon(typeListHelp.getString("icon"));

                            JSONArray serverList = typeListHelp.getJsonArray("combo");
                            ArrayList<TypeThreeBean> threeBeanItem = new ArrayList<>();
                            // A missing or empty "combo" still yields an empty list, added below,
                            // so positions stay aligned.
                            if (serverList != null && serverList.length() > 0) {
                                for (int k = 0; k < serverList.length(); k++) {
                                    TypeThreeBean typeThreebean = new TypeThreeBean();
                                    SafeJsonReader typeThreeListHelp = new SafeJsonReader(serverList.getJSONObject(k));
                                    typeThreebean.setId(typeThreeListHelp.getString("id"));
                                    typeThreebean.setName(typeThreeListHelp.getString("contentname"));
                                    typeThreebean.setIcon(typeThreeListHelp.getString("icon"));
                                    threeBeanItem.add(typeThreebean);
                                }
                            }
                            Logger.debug("ShopServiceComboAddActivity", "threeList:" + threeBeanItem.toString());
                            // One third-level list is added per second-level item, so index j is
                            // the same in itemTypeList and serverTypeList.
                            serverTypeList.add(threeBeanItem);
                            itemTypeList.add(typeSecondbean);
                        }
                    }
                    // Example: a category whose content holds two items, the first with three
                    // combos and the second with none, adds [a, b] here and [[x, y, z], []] to
                    // thirdLevelLists.
                    owner.activity.secondLevelLists.add(itemTypeList);
                    owner.activity.thirdLevelLists.add(serverTypeList);
                    typeBeanItem.add(typeBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            owner.activity.typeItems.addAll(typeBeanItem);
            Logger.info("ShopServiceComboAddActivity", "typeItem:" + owner.activity.typeItems.toString()
                    + "typeSecondBeanItem:" + owner.activity.secondLevelLists.toString() + "typeThreeBeanItem:"
                    + owner.activity.thirdLevelLists);
            // The adapter is notified after typeItems has been appended.
            owner.activity.tagAdapter.notifyDataSetChanged();
        }
    }
