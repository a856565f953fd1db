/*
 * Fills the combo form of ShopServiceComboUpAddActivity from the "data" object of an edit-info
 * reply; ComboEditInfoCallback posts it to the UI thread. It copies text fields into the edits and
 * stores the photo path, status and pay type on the activity. The status then decides between
 * showing the reject reason ("3") and locking the form for review ("2"). Next, the image is loaded
 * from photoPath. Finally, the comma-separated "servername" fills either the type text (type "0")
 * or the tag grid, with the valid date and content images (type "1").
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class EditInfoFillTask implements Runnable {

    /**
     * Gives access to the activity through the callback that created this task.
     */
    final ComboEditInfoCallback parent;

    private final SafeJsonReader params;
    private final String type;

    EditInfoFillTask(ComboEditInfoCallback callback, SafeJsonReader params, String type) {
        this.parent = callback;
        this.params = params;
        this.type = type;
    }

    @Override
    public void run() {
        this.parent.activity.nameEdit.setText(this.params.getString("name"));
        this.parent.activity.priceEdit.setText(this.params.getString("original_price"));
        this.parent.activity.discountEdit.setText(this.params.getString("sell_price"));
        this.parent.activity.descEdit.setText(this.params.getString("details"));
        this.parent.activity.photoPath = this.params.getString("ad_img");
        this.parent.activity.serviceState = this.params.getString("status");
        this.parent.activity.supportPayType = this.params.getString("support_pay");
        this.parent.activity.photoPath = this.params.getString("ad_img");
        // Pay type "0" checks locationCheck. Any other value leaves it unchanged here, unlike the
        // type "1" branch below, which also unchecks it.
        if ("0".equals(this.parent.activity.supportPayType)) {
            this.parent.activity.locationCheck.setChecked(true);
        }
        // Status "3" shows the reject layout and reason text. Status "2" disables the form's
        // widgets and hides the next button. Any other status leaves the form as it was.
        if ("3".equals(this.parent.activity.serviceState)) {
            this.parent.activity.rejectLayout.setVisibility(View.VISIBLE);
            this.parent.activity.rejectReasonText.setVisibility(View.VISIBLE);
            this.parent.activity.rejectReasonText.setText(this.params.getString("reject_reason"));
        } else if ("2".equals(this.parent.activity.serviceState)) {
            this.parent.activity.reviewingText.setVisibility(View.VISIBLE);
            this.parent.activity.nextButton.setVisibility(View.GONE);
            this.parent.activity.typeText.setEnabled(false);
            this.parent.activity.photoLayout.setEnabled(false);
            this.parent.activity.detailPhotoLayout.setEnabled(false);
            this.parent.activity.mainPhotoView.setEnabled(false);
            this.parent.activity.photoHintText.setEnabled(false);
            this.parent.activity.detailHintText.setEnabled(false);
            this.parent.activity.nameEdit.setEnabled(false);
            this.parent.activity.descEdit.setEnabled(false);
            this.parent.activity.priceEdit.setEnabled(false);
            this.parent.activity.discountEdit.setEnabled(false);
            this.parent.activity.locationCheck.setEnabled(false);
            this.parent.activity.imageLayout.setEnabled(false);
            this.parent.activity.timeText.setEnabled(false);
            this.parent.activity.uploadTimeLayout.setEnabled(false);
            this.parent.activity.rejectLayout.setEnabled(false);
        }
        Logger.debug("ShopServiceComboUpAddActivity", "phoPath:" + this.parent.activity.photoPath);
        // Only the length is checked: any photoPath at least as long as the media prefix literal
        // loses that many leading characters. For example, the prefix followed by "/a.jpg" leaves
        // "/a.jpg". A shorter path leaves adImagePath unchanged.
        if (this.parent.activity.photoPath.length() >= "http://media.shop.example/imgs".length()) {
            this.parent.activity.adImagePath = this.parent.activity.photoPath.substring("http://media.shop.example/imgs".length());
        }
        // The full photoPath is what gets displayed; adImagePath keeps only the shortened form.
        this.parent.activity.imageLoader.display(this.parent.activity.photoPath, this.parent.activity.mainPhotoView);
        this.parent.activity.mainPhotoView.setVisibility(View.VISIBLE);
        this.parent.activity.photoHintText.setVisibility(View.GONE);
        String txtServerName = this.params.getString("servername");
        // "Wash,Wax" splits into two names and shows as "Wash—Wax". An empty value gives one empty
        // name. More than three names match no branch and leave typeText unchanged.
        String[] serverName = txtServerName.split(",");
        if ("0".equals(this.type)) {
            if (serverName.length == 1 && serverName[0] != null) {
                this.parent.activity.typeText.setText(serverName[0]);
            } else if (serverName.length == 2 && serverName.length == 2 && serverName[1] != null) {
                this.parent.activity.typeText.setText(serverName[0] + "—" + serverName[1]);
            } else if (serverName.length == 3 && serverName.length == 3 && serverName[2] != null) {
                this.parent.activity.typeText.setText(serverName[0] + "—" + serverName[1] + "—" + serverName[2]);
            }
        } else if ("1".equals(this.type)) {
            this.parent.activity.tagGrid.setVisibility(View.VISIBLE);
            this.parent.activity.typeText.setVisibility(View.GONE);
            for (int i = 0; i < serverName.length; i++) {
                // Names are appended to tagNames, not replaced, so running this task twice on one
                // activity lists each tag twice.
                this.parent.activity.tagNames.add(serverName[i]);
            }
            if (this.parent.activity.tagNames.size() != 0 || this.parent.activity.tagNames != null) {
                this.parent.activity.tagGrid.setAdapter(new TagListAdapter(this.parent.activity.getApplicationContext(), this.parent.activity.tagNames));
            }
            this.parent.activity.endTime = this.params.getString("valid_date");
            this.parent.activity.timeText.setText(this.parent.activity.endTime);
            this.parent.activity.parseImageList(this.params.getJsonArray("content"));

            // Unlike the check near the top, this branch also unchecks the box when the pay type
            // is "1".
            if ("0".equals( this.parent.activity.supportPayType)) {
                this.parent.activity.locationCheck.setChecked(true);
            } else if ("1".equals( this.parent.activity.supportPayType)) {
                this.parent.activity.locationCheck.setChecked(false);
            }
        }
    }
}
