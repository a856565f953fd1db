/*
 * Parses the tag list response and appends one ComboTag per entry to the activity's tags. It then
 * posts SetAdapterRunnable to the UI thread to show them.
 */
package com.qualarel.didi.business.work;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class TagListCallback implements ResponseListener {
	final BusinessComboAddTagDialogActivity activity;

	TagListCallback(BusinessComboAddTagDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Response result) {
		try {
			SafeJsonReader json = new SafeJsonReader(new JSONObject(
					result.getData()));
			Logger.debug("BusinessComboAddTagDialogActivity", result.getData());
			// Any status other than "1" returns without touching the list or the UI.
			if (json.getString("status").equals("1")) {
				JSONArray data = new JSONArray(json.getString("data"));
				for (int i = 0; i < data.length(); i++) {
					JSONObject jso = data.getJSONObject(i);
					// Tags from the server are marked as not custom, removable and unselected.
					ComboTag tag = new ComboTag();
					tag.setTagId(jso.getString("id"));
					tag.setText(jso.getString("name"));
					tag.setCustom(false);
					tag.setRemovable(true);
					tag.setSelected(false);
					// Tags are appended to the existing list, which is not cleared here.
					activity.tags.add(tag);
				}
			} else {
				return;
			}
			activity.runOnUiThread(new SetAdapterRunnable(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
