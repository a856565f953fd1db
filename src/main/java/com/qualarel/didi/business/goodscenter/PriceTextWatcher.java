/*
 * Cleans up the sale price input after each change. It recolours the input and confirm button,
 * trims to two decimals, turns a lone "." into "0.", cuts values above 100000 and clears "0.00".
 * suppressTextEvent is true around the watcher's own setText calls for trimming and the leading
 * zero. The nested call then only recolours and returns before any cleanup.
 */
package com.qualarel.didi.business.goodscenter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;

/**
 * 售价输入框监听：限制两位小数、补全前导 0，并限制价格上限
 */
class PriceTextWatcher implements TextWatcher {
	final GoodsAgent agent;
	/**
	 * True only while the watcher itself rewrites the text during trimming or adding the leading
	 * zero.
	 */
	private boolean suppressTextEvent;

	PriceTextWatcher(GoodsAgent owner) {
		this.agent = owner;
		this.suppressTextEvent = false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// The colour update comes before the suppress check, so it also runs for text set by this
		// watcher.
		if (text.length() > 0) {
			agent.priceInput.setTextColor(Color.rgb(3, 3, 3));
			agent.confirmView.setBackgroundColor(agent.priceInput.getResources().getColor(R.color.blue));
		} else {
			agent.confirmView.setBackgroundColor(agent.priceInput.getResources().getColor(R.color.gray));
		}
		// Re-entry caused by the guarded setText calls below stops here.
		if (suppressTextEvent) return;

			String strEdit = text.toString();
			if (strEdit.contains(".")) {
				// More than two digits after the dot keeps the dot plus two digits, e.g. "12.345"
				// becomes "12.34".
				if (strEdit.length() - 1 - strEdit.toString().indexOf(".") > 2) { // 保留两位小数
					strEdit = strEdit.substring(0, strEdit.indexOf(".") + 3);
					Log.d("GoodsAgent", "stringlength" + strEdit.length());
					suppressTextEvent = true;
					agent.priceInput.setText(strEdit);
					suppressTextEvent = false;
					agent.priceInput.setSelection(strEdit.length());
				}
				// trim().substring(0) is the whole trimmed string, so only an exact "." matches.
				// It becomes "0." with the cursor placed after the dot.
				if (strEdit.toString().trim().substring(0).equals(".")) {
					strEdit = "0" + strEdit;
					suppressTextEvent = true;
					agent.priceInput.setText(strEdit);
					suppressTextEvent = false;
					agent.priceInput.setSelection(2);
				}
			}

			// Parsing uses the original text, not strEdit. Text that cannot be parsed, such as
			// ".", counts as 0.
			Double temp = 0.0;
			try {
				temp = Double.valueOf(text.toString());
			} catch (Exception e) {
				temp = 0.0;
			}

			// With a dot, more than 8 characters and a value over 100000, the first 8 characters
			// are kept. If the 7th or 8th of those is the dot, only the first 5 are kept. For
			// example, "123456.78" gives "123456.7", whose 7th character is the dot, so the result
			// is "12345".
			if (text.toString().contains(".") && text.length() > 8 && temp > 100000) {
				Logger.debug("GoodsAgent", "<<....");
				TipsToast.show(agent.getApplicationContext(), agent.getResources().getString(R.string.shop_add_server_item_highprice_hints), Toast.LENGTH_SHORT);
				strEdit = text.subSequence(0, 8).toString();
				Logger.debug("GoodsAgent", "strEdit.charAt(6)" + String.valueOf(strEdit.charAt(6)));
				if (".".equals(String.valueOf(strEdit.charAt(6)))) {
					strEdit = text.subSequence(0, 5).toString();
					Logger.debug("GoodsAgent", ".....6" + strEdit);
				} else if (".".equals(String.valueOf(strEdit.charAt(7)))) {
					Logger.debug("GoodsAgent", ".....7" + strEdit);
					strEdit = text.subSequence(0, 5).toString();
				}
				// This setText and the ones below are not guarded by suppressTextEvent, so the
				// watcher runs again on the shortened text.
				agent.priceInput.setText(strEdit);
				agent.priceInput.setSelection(strEdit.length());
			} else if (!"100000".equals(text.toString()) && text.length() > 5 && !text.toString().contains(".") && temp > 100000) {
				Logger.debug("GoodsAgent", "<<...");
				TipsToast.show(agent.getApplicationContext(), agent.getResources().getString(R.string.shop_add_server_item_highprice_hints), Toast.LENGTH_SHORT);
				if (text.length() > 6 && "100000".equals(text.toString().subSequence(0, 6))) {
					Logger.debug("GoodsAgent", "<<...100000" + text.toString());
					agent.priceInput.setText(text.subSequence(0, 6).toString());
					agent.priceInput.setSelection(text.subSequence(0, 6).toString().length());
				} else {
					Logger.debug("GoodsAgent", "<<...99999" + text.toString());
					agent.priceInput.setText(text.subSequence(0, 5).toString());
					agent.priceInput.setSelection(text.subSequence(0, 5).toString().length());
				}
			} else if ("0.00".equals(text.toString())) {
				agent.priceInput.setText("");
				TipsToast.show(agent.getApplicationContext(), agent.getResources().getString(R.string.shop_add_server_item_rowprice_hints), Toast.LENGTH_SHORT);
			}
		suppressTextEvent = false;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
