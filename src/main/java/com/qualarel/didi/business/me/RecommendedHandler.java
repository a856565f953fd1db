/*
 * Turns each referral response into list data for the fragment. The body is parsed; an OK reply
 * rebuilds the rank groups and stores the member list under the group index in arg1, while a
 * RECONNECT reply repeats the request. The response is expected in obj.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendedHandler extends Handler {
    final RecommendedListFragment fragment;
    RecommendedHandler(RecommendedListFragment listFragment) {
        fragment = listFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must hold a ResponseListener.Response, and any other object makes this cast throw.
        final ResponseListener.Response response = (ResponseListener.Response) msg.obj;


        try {
            // The body is parsed before the code is checked. A body that is not a JSON object
            // throws JSONException, which is printed and ends handling, even for RECONNECT.
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
            switch (response.getCode()) {
                case OK:

                    // A detached fragment has no activity, so its reply is dropped; getResources
                    // below also needs the fragment attached.
                    if(fragment.getActivity()!=null){
                    fragment.recommendedLayout.setVisibility(View.VISIBLE);
                    SafeJsonReader dataReader = new SafeJsonReader(reader.getJsonObject("data"));
                    fragment.totalNumView.setText(dataReader.getString("total"));
                    // Modes "1" and "2" each pick a string resource used as a format pattern, with
                    // a space put in front and the total as the argument. Other modes leave the
                    // text unchanged.
                    if(fragment.mode.equals("1")){
                        String infoNum=fragment.getResources().getString(R.string.personal_info_mydirectfragment_num);
                        fragment.totalTextView.setText(String.format(" "+infoNum, dataReader.getString("total")));
                    }else if(fragment.mode.equals("2")){
                        String infoNum=fragment.getResources().getString(R.string.personal_info_myindirectfragment_num);
                        fragment.totalTextView.setText(String.format(" "+infoNum, dataReader.getString("total")));
                    }
                    org.json.JSONArray recommandArray = dataReader.getJsonArray("rank");
                    // Groups are rebuilt from scratch on every OK reply, including a reply to a
                    // single group's expansion.
                    fragment.groups.clear();
                    for (int i = 0; i < recommandArray.length(); i++) {
                        // A malformed entry is printed and skipped, and the rest of the array
                        // still loads.
                        try {
                            SafeJsonReader itemReader = new SafeJsonReader(recommandArray.getJSONObject(i));

                            // RecommendedItem is an inner class, so it is created through the
                            // fragment instance.
                            RecommendedListFragment.RecommendedItem item = fragment.new RecommendedItem();
                            item.setRankId(itemReader.getString("rankid"));
                            item.setRankName(itemReader.getString("rankname"));
                            item.setCount(itemReader.getString("count"));
                            item.setPhoto(itemReader.getString("photo"));
                            if (itemReader.getString("photo") == null &&itemReader.getString("photo") == "") {
                            } else {
                                item.setPhoto(itemReader.getString("photo"));
                                fragment.groups.add(item);
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    fragment.adapter.notifyDataSetChanged();

                    org.json.JSONArray jsonArray = dataReader.getJsonArray("list");
                    // Each reply gets a fresh list, so a group's members are replaced, not
                    // appended.
                    List list = new ArrayList();
                    list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            SafeJsonReader itemReader = new SafeJsonReader(jsonArray.getJSONObject(i));

                            RecommendedListFragment.RecommendedItem item = fragment.new RecommendedItem();
                            item.setNickname(itemReader.getString("nickname"));
                            item.setRegTime(itemReader.getString("regtime"));
                            item.setPhoto(itemReader.getString("photo"));
                            if (itemReader.getString("photo") == null &&itemReader.getString("photo") == "") {
                            } else {
                                item.setPhoto(itemReader.getString("photo"));
                                list.add(item);
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // arg1 is the index given to loadChildren. The first load uses -1, so its
                    // member list is stored under key -1, which no group position reads.
                    int groupIndex = msg.arg1;
                    fragment.childrenMap.put(groupIndex, list);
                    fragment.adapter.notifyDataSetChanged();
                    }
                    break;

                case RECONNECT:
                    // The retry reuses the fragment's latest ApiClient, so its reply carries that
                    // client's group index; it sends an empty rank id, the current mode and the
                    // anchor view.
                    fragment.dataLoader.hideDialog();
                    fragment.dataLoader.applyReferral("", fragment.mode, fragment.anchorView);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
