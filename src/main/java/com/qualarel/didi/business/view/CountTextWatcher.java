/*
 * Cleans the exchange count as the user types and enables or disables the confirm button depending
 * on whether the count is above the MT balance. It writes the cleaned text back into the same
 * field, so it uses the dialog's filterEnabled flag as a guard against re-entry.
 */
package com.qualarel.didi.business.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.R;

class CountTextWatcher implements TextWatcher {
    private final ExchangeDialog dialog;

    CountTextWatcher(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires afterTextChanged again. Clearing filterEnabled first makes that
        // nested call do nothing, and the flag is set again at the end.
        if(dialog.filterEnabled) {
            dialog.filterEnabled = false;
            String eds=dialog.countInput.getText().toString().trim();
            int length = eds.length();

            // Each pass removes at most one leading zero unless the text starts with "0.", and
            // cuts the text to two digits after the last dot. For example "007" becomes "07" and
            // then "7", and "1.234" becomes "1.23".
            for(int i=0;i<length;i++){

                if(!(eds.startsWith("0."))&&(eds.startsWith("0"))&&(eds.length()>=2)){
                    eds = eds.substring(1,eds.length());
                }
                if(eds.contains(".")){
                    int dotIndex = eds.lastIndexOf(".");
                    if((eds.length() - 1 ) >= dotIndex + 2){
                        int end = dotIndex + 3;
                        eds = eds.substring(0, end);
                    }
                }
            }
            // mtBalance must parse as a number, or Double.valueOf throws NumberFormatException. A
            // lone "." is turned into "0.".
            if(dialog.mtBalance!=null&&!"".equals(dialog.mtBalance)){
                if(eds!=null&&!"".equals(eds)){
                    if (!".".equals(eds)){
                        if(Double.valueOf(eds)>Double.valueOf(dialog.mtBalance)){//如果填写的兑换数量大于剩余，则给服务的按钮变成淡色
                            dialog.confirmButton.setEnabled(false);
                            dialog.confirmButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
                        }else{
                            dialog.confirmButton.setEnabled(true);
                            dialog.confirmButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
                        }
                        //给该控件赋值
                        dialog.countInput.setText(eds);
                    }else{
                        //给该控件赋值
                        dialog.countInput.setText("0.");
                        eds="0.";
                    }
                }
            }
            //将光标位置移到最后
            dialog.countInput.setSelection(eds.length());
            dialog.filterEnabled = true;
        }
    }
}
