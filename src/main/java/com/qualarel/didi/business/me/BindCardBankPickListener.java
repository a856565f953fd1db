/*
 * Click handler on the bind-card screen that opens the bank picker and waits for the chosen bank
 * as an activity result with request code 1.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

 class BindCardBankPickListener implements View.OnClickListener {
    final PersonBindCard card;
    
    BindCardBankPickListener(PersonBindCard card){
    	this.card = card;
    }
	
    @Override
	public void onClick(View view) {
		Intent intent = new Intent(card,PersonSelectorBank.class);
		//用户选择结果将在onActivityResult中返回
		card.startActivityForResult(intent, 1);
	}
}
