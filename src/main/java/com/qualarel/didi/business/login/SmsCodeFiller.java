/*
 * Writes a code taken from an incoming SMS into the code field and puts the cursor after it.
 */
package com.qualarel.didi.business.login;

class SmsCodeFiller implements SMSBroadcastReceiver.SmsCodeListener {
	final VerifyCodeFragment owner;

	SmsCodeFiller(VerifyCodeFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onCodeReceived(String code) {
		owner.codeInput.setText(code);
		owner.codeInput.setSelection(code.length());
	}
}
