/*
 * Watches the price field and reshapes what is typed. Every change tints the confirm view blue
 * when there is text and gray when it is empty; then, unless the watcher is writing the field
 * itself, it trims to two decimals, turns a lone dot into "0.", cuts values above 100000 with a
 * toast, and clears "0.00" with a toast. Only onTextChanged does work.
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

class ModifyPriceTextWatcher implements TextWatcher {
    final GoodsAgent agent;
    /** 自行 setText 时避免重复处理 */
    private boolean updating;
    
    ModifyPriceTextWatcher(GoodsAgent agent) {
        this.agent = agent;
        updating = false;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Tinting runs before the updating check, so the watcher's own setText calls repaint it
        // too.
        if (s.length() > 0) {
            agent.priceInput.setTextColor(Color.rgb(3, 3, 3));
            agent.confirmView.setBackgroundColor(agent.priceInput.getResources().getColor(R.color.blue));
        } else {
            agent.confirmView.setBackgroundColor(agent.priceInput.getResources().getColor(R.color.gray));
        }
        // The flag is raised only around the two setText calls of the dot branch; the setText
        // calls further down run with it false, so the rewritten text passes through this block
        // again.
        if (updating == false) {
            String strEdit = s.toString();
            if (strEdit.contains(".")) {
                // Cuts the text at the dot position + 3. "12.345" becomes "12.34"; "12.34" is left
                // as it is.
                if (strEdit.length() - 1 - strEdit.toString().indexOf(".") > 2) {
                    strEdit = strEdit.substring(0, strEdit.indexOf(".") + 3);
                    Log.d("GoodsAgent", "stringlength" + strEdit.length());
                    updating = true;
                    agent.priceInput.setText(strEdit);
                    updating = false;
                    agent.priceInput.setSelection(strEdit.length());
                }
                // Uses strEdit, which may already be trimmed: text "." becomes "0." and the cursor
                // is placed at index 2, after the dot.
                if (strEdit.toString().trim().substring(0).equals(".")) {
                    strEdit = "0" + strEdit;
                    updating = true;
                    agent.priceInput.setText(strEdit);
                    updating = false;
                    agent.priceInput.setSelection(2);
                }
            }
            Double iInput;
            iInput = 0.00;
            try {
                // Parses s, not strEdit; text holding no number, such as "" or ".", leaves 0.0.
                iInput = Double.valueOf(s.toString());

            } catch (Exception e) {
                iInput = 0.00;
            }

            // Example: "123456.78" has 9 characters and exceeds 100000; its first 8, "123456.7",
            // hold the dot at index 6, so the field becomes "12345". A dot at index 7 also cuts to
            // 5 characters; otherwise all 8 remain.
            if (s.toString().contains(".") && (s.length() > 8) && (iInput > 100000)) {
                Logger.debug("GoodsAgent", "<<....");
                TipsToast.show(agent.getApplicationContext(), agent.getResources().getString(R.string.shop_add_server_item_highprice_hints), Toast.LENGTH_SHORT);
                String strTemp = s.subSequence(0, 8).toString();
                Logger.debug("GoodsAgent", "strEdit.charAt(6)" + String.valueOf(strTemp.charAt(6)));
                if (".".equals(String.valueOf(strTemp.charAt(6)))) {
                    strTemp = s.subSequence(0, 5).toString();
                    Logger.debug("GoodsAgent", ".....6" + strTemp);
                } else if (".".equals(String.valueOf(strTemp.charAt(7)))) {
                    Logger.debug("GoodsAgent", ".....7" + strTemp);
                    strTemp = s.subSequence(0, 5).toString();
                }
                agent.priceInput.setText(strTemp);
                agent.priceInput.setSelection(strTemp.length());

            } else if (!"100000".equals(s.toString()) && (s.length() > 5) && !s.toString().contains(".") && (iInput > 100000)) {
                // Reached for dot-free text over 5 digits whose value is above 100000, other than
                // "100000" itself. "1000005" starts with "100000" and is cut to those six;
                // "123456" is cut to its first five, "12345".
                Logger.debug("GoodsAgent", "<<...");
                TipsToast.show(agent.getApplicationContext(), agent.getResources().getString(R.string.shop_add_server_item_highprice_hints), Toast.LENGTH_SHORT);

                if (s.length() > 6 && "100000".equals(s.toString().subSequence(0, 6))) {
                    Logger.debug("GoodsAgent", "<<...100000" + s.toString());
                    agent.priceInput.setText(s.subSequence(0, 6).toString());
                    agent.priceInput.setSelection(s.subSequence(0, 6).toString().length());
                } else {
                    Logger.debug("GoodsAgent", "<<...99999" + s.toString());
                    agent.priceInput.setText(s.subSequence(0, 5).toString());
                    agent.priceInput.setSelection(s.subSequence(0, 5).toString().length());
                }

            } else if ("0.00".equals(s.toString())) {
                agent.priceInput.setText("");
                TipsToast.show(agent.getApplicationContext(), agent.getResources().getString(R.string.shop_add_server_item_rowprice_hints), Toast.LENGTH_SHORT);
            }
            updating = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        ;
    }
}
