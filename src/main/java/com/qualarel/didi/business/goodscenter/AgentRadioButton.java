/*
 * Check-box style compound view that inflates its layout into itself and shows one icon whose
 * image follows the checked flag. The constructor wires the icon's click listener with this view.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualarel.didi.business.R;

public class AgentRadioButton extends LinearLayout {
	boolean checked = true;
	private ImageView iconView;
	public AgentRadioButton(Context context,AttributeSet attr) {
		super(context,attr);
		checked = true;
		// With attachToRoot true, inflate returns this view, so findViewById searches the children
		// just inflated into it.
		iconView = (ImageView)LayoutInflater.from(context).inflate(R.layout.agentradiobutton, this,true).findViewById(R.id.agenticon);

		iconView.setOnClickListener(new AgentRadioClickListener(this));
	}
	
	/**
	 * The constructor never calls this, so the icon shows the layout's image until the first call.
	 * Changing checked alone does not redraw; each call decodes a fresh bitmap, chk_sel when
	 * checked and chk_none otherwise.
	 */
	final void updateIcon() {
		if(!checked) {
			iconView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chk_none));

		} else {
			iconView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chk_sel));
		}
	}
	

}
