/*
 * Demand type selection screen: it lists the user's service items below a synthetic "all demands"
 * row, each row with an on or off switch, and has a save button. initViews builds the list by
 * putting the all row (sid "0") first, adding the user's services and removing hidden items.
 * SelectAdapter binds each row and gives its switch a SelectItemSwitchListener.
 * removeSelectAllItem, buildSelectString and sendSelection remove the all row, turn the items into
 * a sid-remind string and send it to the server.
 */
package com.qualarel.didi.business.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.BusinessInfo.ServiceItem;
import com.qualarel.didi.business.view.SlipButton;

import java.util.ArrayList;
import java.util.HashMap;

public class DemandSelectList extends BaseActivity {

	private ListView selectListView;
	private Button saveButton;
	private WorkRequestClient requestHelper;
	SelectAdapter selectAdapter;
	private ArrayList serviceItems;

	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_demandselectlist);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.demandremind_demandtypeseting), new SelectListBackClickListener(
				DemandSelectList.this));
		serviceItems = new ArrayList<ServiceItem>();
		// The all row starts switched on only when no service from index 0 has remind "0"; an
		// empty or null service list counts as all on.
		ServiceItem allselectItem = new ServiceItem("0", getResources().getString(R.string.demandremind_alldemand), "",
				isAllSelectedFrom(BusinessApplication.getInstance().getUserInfo().getService(), 0) ? "1" : "0");
		serviceItems.add(allselectItem);
		serviceItems.addAll(BusinessApplication.getInstance().getUserInfo().getService());
		// Hidden items are removed after the all row is added, and that row's sid "0" never
		// matches the removal test.
		removeHiddenItems(serviceItems);
		selectListView = (ListView) findViewById(R.id.lv_demandselectlist);
		saveButton = (Button) findViewById(R.id.bt_save);
		selectAdapter = new SelectAdapter(this, serviceItems);
		selectListView.setAdapter(selectAdapter);
		userInfo = BusinessApplication.getInstance().getUserInfo();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		saveButton.setOnClickListener(new SaveSelectionClickListener(
				DemandSelectList.this));
	}

	/**
	 * Returns false at the first item, from position onward, whose remind is "0". Any other value,
	 * including null, counts as selected.
	 */
	boolean isAllSelectedFrom(ArrayList items, int position) {
		if (items != null) {
			for (int i = position; i < items.size(); i++) {
				if ("0".equals(((ServiceItem) items.get(i)).getRemind())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Sets every item's remind to "1" or "0" in place and returns the same list, or returns null
	 * for a null list.
	 */
	ArrayList setAllSelected(ArrayList items, boolean selected) {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				if (selected) {
					((ServiceItem) items.get(i)).setRemind("1");
				} else {
					((ServiceItem) items.get(i)).setRemind("0");
				}
			}
			return items;
		}
		return null;
	}

	class SelectAdapter extends BaseAdapter {
		final DemandSelectList activity = DemandSelectList.this;

		private LayoutInflater inflater;
		ArrayList items;

		public SelectAdapter(Context context, ArrayList items) {
			inflater = LayoutInflater.from(context);
			// A null list is replaced by an empty one, so getCount and getItem never dereference
			// null.
			if (items == null) {
				this.items = new ArrayList();
			} else
				this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView titleText;
			SlipButton switchButton;
		}

		public ArrayList getItems() {
			return items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a view is inflated and its ViewHolder stored as the tag only when
			// convertView is null.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.demandselect_item,
						null);
				holder.switchButton = (SlipButton) convertView
						.findViewById(R.id.sb_remind);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_servicetype);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ServiceItem service = (ServiceItem) items.get(position);
			holder.titleText.setText(service.getName() + "");
			if ("1".equals(service.getRemind())) {
				holder.switchButton.setChecked(true);
			} else {
				holder.switchButton.setChecked(false);
			}
			// A new listener is set on every bind, so a recycled switch reports its current
			// position and item and not the row it showed before.
			holder.switchButton
					.setOnSwitchChangeListener(new SelectItemSwitchListener(
							this, position, service));

			return convertView;
		}

	}

	void sendSelection(String remindStr) {
		Logger.debug("asmith", "remindStr:" + remindStr);
		requestHelper = new WorkRequestClient(new SelectListStateListener(DemandSelectList.this));
		requestHelper.setActivity(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", BusinessApplication.getInstance().getUserInfo()
				.getMid());
		params.put("service", remindStr);

		requestHelper.remindMerchant(params, true);
	}
	
	String buildSelectString(ArrayList items) {
		String s = "";
		for (int i = 0; i < items.size(); i++) {
			s += ((ServiceItem) (items.get(i))).getSid() + "-"
					+ ((ServiceItem) (items.get(i))).getRemind() + ",";
		}
		// For example, items with sid "3" and remind "1" and sid "5" and remind "0" give "3-1,5-0"
		// once the trailing comma is cut.
		s = s.substring(0, s.length() - 1);
		return s;
	}
	
	ArrayList removeSelectAllItem(ArrayList items) {
		ArrayList newItem = new ArrayList();
		// Starts at index 1 so the all row at index 0 is left out; the result is a new list that
		// holds the same item objects.
		for (int i = 1; i < items.size(); i++) {
			newItem.add((ServiceItem) (items.get(i)));
		}
		return newItem;
	}
	
	BusinessInfo userInfo;
	
	ArrayList removeHiddenItems(ArrayList items) {
		// Walks from the end so that removing an item does not shift the items still to be
		// checked. Every item with sid "41" is removed, and the list is changed in place.
		for (int i = items.size() - 1; i >= 0; i--) {
			if ("41".equals(((ServiceItem) items.get(i)).getSid())) {
				items.remove(i);
			}
		}
		return items;
	}


}
