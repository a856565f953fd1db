/*
 * Parses the grade screen's server reply and fills the activity's task and team lists. Each
 * message carries a ResponseListener.Response from ShopMadianResponseForwarder, and the response
 * code picks the branch. On OK with status 1 it sets the grade level from rankid, turns each
 * description entry into a task row of colored condition lines, and turns each team entry into a
 * member row, notifying each adapter after its list. The loading dialog is dismissed after every
 * message.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.model.ShopGrade;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopMadianHandler extends Handler {
    final ShopMadianActivity activity;

    ShopMadianHandler(ShopMadianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast to Response without checking msg.what.
        ResponseListener.Response result = (ResponseListener.Response) msg.obj;
        try {
            SafeJsonReader json = new SafeJsonReader(new JSONObject(result.getData()));
            String info = json.getString("info");
            this.activity.logInfo("-----info-----:" + info);
            int stat = json.getInt("status");
            this.activity.logInfo("-----status-----:" + stat);
            switch (result.getCode()) {
                case OK:
                    // An OK reply whose status is not 1 is treated as a failure, and its info is
                    // shown as a failure notice.
                    if (stat != 1) {
                        this.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                        break;
                    } else {
                        SafeJsonReader jsonData = new SafeJsonReader(json.getJsonObject("data"));
                        this.activity.logInfo("jsonData.toString() = " + json.getJsonObject("data"));
                        this.activity.updateGradeLevel(Integer.parseInt(jsonData.getString("rankid")));
                        JSONArray taskArray = jsonData.getJsonArray("description");
                        for (int i = 0; i < taskArray.length(); i++) {
                            SafeJsonReader taskJson = new SafeJsonReader(taskArray.getJSONObject(i));
                            ShopGrade task = new ShopGrade();
                            // Task ids are 1-based positions in the description array; the third
                            // entry gets id "3".
                            task.setId(new StringBuilder(String.valueOf(i + 1)).toString());
                            task.setTitle(taskJson.getString("title"));
                            this.activity.logInfo("shopGradeBean.getTitle():" + task.getTitle());
                            JSONArray jarray = taskJson.getJsonArray("item");
                            this.activity.logInfo("jsonItems:" + jarray.length());
                            SpannableStringBuilder items = new SpannableStringBuilder();
                            for (int j = 0; j < jarray.length(); j++) {
                                String status;
                                SafeJsonReader jsonObject = new SafeJsonReader(jarray.getJSONObject(j));
                                String condition = jsonObject.getString("condition");
                                String rawStatus = jsonObject.getString("status");
                                // An empty status counts as "0". Status 0 draws the condition in
                                // red after the prefix and a space, status 1 draws it in green
                                // with no space, and any other number adds no text.
                                if (rawStatus.equals("")) {
                                    status = "0";
                                } else {
                                    status = rawStatus;
                                }
                                int num = Integer.parseInt(status);
                                if (num == 0) {
                                    this.activity.appendColoredText(items, "\u2500\u2500\u2500\u2500 " + condition, this.activity.getResources().getColor(R.color.red));
                                } else if (num == 1) {
                                    this.activity.appendColoredText(items, "\u2500\u2500\u2500\u2500" + condition, this.activity.getResources().getColor(R.color.green));
                                }
                                // A newline goes between items but not after the last one, so
                                // three items give two newlines.
                                if (j != jarray.length() - 1) {
                                    items.append("\n");
                                }
                                // Each pass sets the same builder, so after the loop the task
                                // holds every item's text.
                                task.setItems(items);
                            }
                            // A task is dropped when its trimmed text is only the prefix, for
                            // example a single item with an empty condition.
                            if (!"\u2500\u2500\u2500\u2500".equals(task.getItems().toString().trim())) {
                                // The lists are only appended to here, so a second successful
                                // reply adds rows after the first set.
                                this.activity.taskList.add(task);
                            }
                        }
                        this.activity.taskAdapter.notifyDataSetChanged();
                        JSONArray teamArray = jsonData.getJsonArray("team");
                        for (int j = 0; j < teamArray.length(); j++) {
                            SafeJsonReader memberJson = new SafeJsonReader(teamArray.getJSONObject(j));
                            ShopGrade member = new ShopGrade();
                            // Team rows reuse ShopGrade: mid becomes the id, businessname the
                            // title and turnover the items, which the team adapter shows as name
                            // and money.
                            member.setId(memberJson.getString("mid"));
                            member.setTitle(memberJson.getString("businessname"));
                            member.setItems(memberJson.getString("turnover"));
                            this.activity.teamList.add(member);
                        }
                        this.activity.teamAdapter.notifyDataSetChanged();
                        break;
                    }
                // FAILED and TIMEOUT both log info and show it as a failure notice; other codes do
                // nothing but still reach the dismiss below.
                case FAILED:
                    this.activity.logInfo("info:" + info);
                    this.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case TIMEOUT:
                    this.activity.logInfo("info:" + info);
                    this.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the dialog closes even when a JSONException stops parsing
        // partway.
        this.activity.loadingDialog.dismiss();
    }
}
