/*
 * Handles a tap inside one grid of second-level tags: it stores the chosen tag and its first-level
 * group on the tag activity, marks the tapped cell selected, and clears the selection in every
 * grid whose group id differs.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class TagItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	
	 final ShopAddServerItemTag activity;

	    /**
	     * Index of the grid this listener serves. It indexes secondLevelList, firstLevelList and
	     * gridAdapters alike, so those lists must share one order.
	     */
	    private final int groupIndex;

	    TagItemClickListener(ShopAddServerItemTag shopAddServerItemTag, int i)
	    {
	    	super();
	        activity = shopAddServerItemTag;
	        groupIndex = i;
	    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {			
		activity.tagId = ((TypeSecondBean)((List)activity.secondLevelList.get(groupIndex)).get(position)).getId();
    	activity.tagName = ((TypeSecondBean)((List)activity.secondLevelList.get(groupIndex)).get(position)).getName();
    	activity.firstTagId = ((TypeBean)activity.firstLevelList.get(groupIndex)).getId();
    	activity.firstTagName = ((TypeBean)activity.firstLevelList.get(groupIndex)).getText();
 
         ((ShopAddServerItemTag.TagGridAdapter)activity.gridAdapters.get(groupIndex)).select(groupIndex, position);
         ((ShopAddServerItemTag.TagGridAdapter)activity.gridAdapters.get(groupIndex)).notifyDataSetChanged();
         for(int i = 0; i < activity.gridAdapters.size(); i++)
         {
             // Grids are compared by first-level id, not by index, so another group with the same
             // id as the chosen one keeps its selection.
             if(!activity.firstTagId.equals(((TypeBean)activity.firstLevelList.get(i)).getId()))
             {
                 ((ShopAddServerItemTag.TagGridAdapter)activity.gridAdapters.get(i)).selected = false;
                 ((ShopAddServerItemTag.TagGridAdapter)activity.gridAdapters.get(i)).notifyDataSetChanged();
             }
         }

	}

}
