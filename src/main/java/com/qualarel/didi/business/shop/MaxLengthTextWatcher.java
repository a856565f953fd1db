/*
 * Stores each detail row's text in the activity's editTextMap as it is typed, and warns once when
 * the text reaches seventy characters.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.widget.Toast;

class MaxLengthTextWatcher implements android.text.TextWatcher {
	    /**
	     * Starts at 1 and becomes 2 after the first warning, so the seventy-character toast
	     * appears at most once per watcher.
	     */
	    int warnCount;
	    private final int position;
	    final ShopAddServerItemDetailPhoActivity.DetailAdapter owner;
	    private ShopAddServerItemDetailPhoActivity.DetailAdapter.DetailViewHolder viewHolder;

	    public MaxLengthTextWatcher(ShopAddServerItemDetailPhoActivity.DetailAdapter detailAdapter, ShopAddServerItemDetailPhoActivity.DetailAdapter.DetailViewHolder detailViewHolder, int i)
	    {
	        super();
	        owner = detailAdapter;
	        position = i;
	        warnCount = 1;
	        viewHolder = detailViewHolder;
	    }
		@Override
		public void afterTextChanged(Editable s) {
			// Non-empty text is stored under the index read from the edit field's current tag, not
			// under the position given at construction.
			if(s != null && !"".equals(s.toString())){
				int index = (Integer) viewHolder.editText.getTag();
				owner.activity.editTextMap.put(index, s.toString());
			}
			// The first time the text is exactly 70 characters, the toast replaces the
			// position-keyed store. Any other length, including empty text, is stored under
			// position.
			if(s.length() == 70 && warnCount == 1){
				Toast.makeText(owner.activity.getApplicationContext(), "\u53EA\u80FD\u8F93\u516570\u4E2A\u5B57\u4EE5\u5185", Toast.LENGTH_SHORT).show();
				warnCount++;
			}else{
				owner.activity.editTextMap.put(position, s.toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {		
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		

}
