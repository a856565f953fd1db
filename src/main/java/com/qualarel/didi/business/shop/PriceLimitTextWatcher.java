/*
 * Restricts a price field as it is typed. It allows at most two decimal places, turns a lone "."
 * into "0.", lets a leading zero be followed only by ".", and cuts values above 100000 back with a
 * hint toast. Each correction goes through setText, which calls onTextChanged again with the
 * corrected text.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.notice.TipsToast;

class PriceLimitTextWatcher implements TextWatcher {
    final ShopAddServerItemActivity activity;
    private final EditText editText;

    PriceLimitTextWatcher(ShopAddServerItemActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        if (arg0.toString().contains(".")) {
            // Counts the digits after the point: "12.345" has length 6 and the point at index 2,
            // so 6-1-2 = 3 > 2 and the text is cut to index+3, giving "12.34"; arg0 is reassigned
            // so the checks below see the cut value.
            if (arg0.length() - 1 - arg0.toString().indexOf(".") > 2) {
                arg0 = arg0.toString().subSequence(0,
                        arg0.toString().indexOf(".") + 3);
                editText.setText(arg0);
                editText.setSelection(arg0.length());
            }
            // Text that is only "." becomes "0.", with the cursor placed after the point.
            if (arg0.toString().trim().substring(0).equals(".")) {
                arg0 = "0" + arg0;
                editText.setText(arg0);
                editText.setSelection(2);
            }

            // A leading zero not followed by a point, such as "05", is cut back to "0", and the
            // method returns before the range checks.
            if (arg0.toString().startsWith("0")
                    && arg0.toString().trim().length() > 1) {
                if (!arg0.toString().substring(1, 2).equals(".")) {
                    editText.setText(arg0.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
        }


        // Text that does not parse, including an empty field, counts as 0.0, so neither limit
        // branch below runs.
        Double mon = 0.0;
        try {
            mon = Double.valueOf(arg0.toString());
        } catch (Exception e) {
            mon = 0.0;
        }
        // Example: "123456.7" has length 8 and a value above 100000, and its first eight
        // characters have the point at index 6, so the field becomes "12345". A point at index 7,
        // as in "1234567.8", also gives "12345"; otherwise the first eight characters are kept.
        if (arg0.toString().contains(".") && arg0.length() >= 8 && mon > 100000.00) {
            AppLog.debug("ShopAddServerItemActivity", "<<....");
            TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_add_server_item_price_hints), Toast.LENGTH_SHORT);
            String strEdit = arg0.subSequence(0, 8).toString();
            AppLog.debug("ShopAddServerItemActivity", "strEdit.charAt(6)" + String.valueOf(strEdit.charAt(6)));
            if (".".equals(String.valueOf(strEdit.charAt(6)))) {
                strEdit = arg0.subSequence(0, 5).toString();
                AppLog.debug("ShopAddServerItemActivity", ".....6" + strEdit);
            } else if (".".equals(String.valueOf(strEdit.charAt(7)))) {
                AppLog.debug("ShopAddServerItemActivity", ".....7" + strEdit);
                strEdit = arg0.subSequence(0, 5).toString();
            }
            editText.setText(strEdit);
            editText.setSelection(strEdit.length());
        } else if (!"100000".equals(arg0.toString()) && arg0.length() > 5 && !arg0.toString().contains(".") && mon > 100000.00) {
            AppLog.debug("ShopAddServerItemActivity", "<<...");
            TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_add_server_item_price_hints), Toast.LENGTH_SHORT);
            if (arg0.length() > 6 && "100000".equals(arg0.toString().subSequence(0, 6))) {
                AppLog.debug("ShopAddServerItemActivity", "<<...100000" + arg0.toString());
                editText.setText(arg0.subSequence(0, 6).toString());
                editText.setSelection(arg0.subSequence(0, 6).toString().length());
            } else {
                AppLog.debug("ShopAddServerItemActivity", "<<...99999" + arg0.toString());
                editText.setText(arg0.subSequence(0, 5).toString());
                editText.setSelection(arg0.subSequence(0, 5).toString().length());
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if ("100000".equals(s.toString())) {
            if (s.length() > 6) {
                editText.setText("100000");
                editText.setSelection(editText.getText().length());
            }
        }
    }
}
