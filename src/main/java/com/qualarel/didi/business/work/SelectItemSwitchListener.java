/*
 * Per-row switch handler for the DemandSelectList adapter, where row 0 is a select-all entry and
 * the other rows are single service items. After any change it refreshes the list and sends the
 * full selection string, so every tap submits every item's state.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.view.SlipButton;

class SelectItemSwitchListener implements SlipButton.OnSwitchChangeListener{

			final DemandSelectList.SelectAdapter adapter;
			private final int position;
			private final BusinessInfo.ServiceItem item;
			SelectItemSwitchListener(DemandSelectList.SelectAdapter adapter,int position,BusinessInfo.ServiceItem item){
				this.adapter = adapter;
				this.position = position;
				this.item = item;
			}
			@Override
			public void onSwitchChanged(boolean isChecked) {
				if (position==0) {//所有选项开启关闭
					if (isChecked) {
						adapter.activity.setAllSelected(adapter.items ,true);
					}else{
						adapter.activity.setAllSelected(adapter.items ,false);
					}
				}else{//刷新选项状态,刷新总选项状态
					// Row 0's flag is then recomputed from rows 1 onward through
					// isAllSelectedFrom, so the select-all switch follows the single items.
					item.setRemind(isChecked?"1":"0");
					Logger.debug("wzhb", "----isOpenAllRemind()--"+adapter.activity.isAllSelectedFrom(adapter.items ,1));
					((BusinessInfo.ServiceItem)adapter.items.get(0)).setRemind(adapter.activity.isAllSelectedFrom(adapter.items ,1)?"1":"0");
				}
				adapter.notifyDataSetChanged();
				//每次点击完，按照总选项状态调用更新接口全更新
				adapter.activity.sendSelection(
						adapter.activity.buildSelectString(adapter.activity.selectAdapter.getItems()));
				
			}
			
		}
