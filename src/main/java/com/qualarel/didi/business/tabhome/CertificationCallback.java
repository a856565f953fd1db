/*
 * Handles the two buttons of a RemindDialog raised from TabHome: confirming starts the shop
 * certification screen from the TabHome activity, and cancelling does nothing.
 */
package com.qualarel.didi.business.tabhome;

import android.content.Intent;

import com.qualarel.didi.business.shop.ShopServicerManageCertificationActivity;
import com.qualarel.didi.business.view.RemindDialog;

class CertificationCallback implements RemindDialog.RemindListener {

		final TabHome home;
		CertificationCallback(TabHome home){
			this.home = home;
		}
		@Override
		public void onSure() {
			Intent certification = new Intent(home, ShopServicerManageCertificationActivity.class);
			home.startActivity(certification);

		}

		@Override
		public void onCancel() {
			
		}}
