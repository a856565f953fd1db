/*
 * Normalizes the cash red packet total typed into CashRedSend's moneyEdit: it drops leading zeros,
 * keeps at most two decimals, puts 0 before a leading point, moves the cursor and caps the length
 * at 12. It then refreshes the total, the validation and the submit button. It shares
 * CashRedSend's canSubmit flag as a guard, because its own setText calls re-enter this watcher.
 */
package com.qualarel.didi.business.promote;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 现金红包输入总额Watcher
 */
class AmountTextWatcher implements TextWatcher{
    String previousText; //变化之前的总额文本值
    final CashRedSend send;

    AmountTextWatcher(CashRedSend send) {
        this.send = send;
        previousText = "";
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // previousText is captured only outside the nested pass, so it holds the text from before
        // the user's edit.
        if(send.canSubmit)
            previousText = send.moneyEdit.getText().toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // During the nested pass started by setText, canSubmit is false, so only the refresh calls
        // at the end run.
        if(send.canSubmit){
            send.canSubmit = false;
            String money = send.moneyEdit.getText().toString().trim();
            int len = money.length();
            int position = send.moneyEdit.getSelectionStart();
            //取消假如以0开头的情况
            for (int i = 0; i < len; i++) {
                // Runs once per original character so that repeated zeros all go: 0012.345 becomes
                // 012.34, then 12.34.
                if(money.startsWith("0.")){
                    //当是零点的情况下不处理

                }else if(money.startsWith("0") && money.length() >= 2){
                    //取消以零开头的情况 取消原先的位置大小
                    money = money.substring(1, money.length());
                }
                //判断是否包含.的操作
                if(money.contains(".")){
                    int point = money.lastIndexOf(".");
                    if(money.length() >= point + 3){
                        //判断是否已经是. 存在2位的情况
                        money = money.substring(0, point + 3);
                    }
                }
            }
            if(money.startsWith(".")){
                //取消以点开头的情况
                money = "0" + money;
                send.moneyEdit.setText(money);
            }else if(!money.equals(send.moneyEdit.getText().toString().trim())
                    ){
                send.moneyEdit.setText(money);
            }
            // Shifts the cursor by the change in length, clamped at 0. For example, .5 with the
            // cursor at 2 becomes 0.5 with the cursor at 3.
            position = Math.max(0, position - (len - money.length()));

            // 判断新、旧字串是否包含小数点
            if(previousText.contains(".") || !money.contains(".")){
                send.moneyEdit.setSelection(position);
            }else{
                // When a point first appears, as when 12 becomes 12., the cursor goes just after
                // the point.
                position = money.indexOf(".") + 1;
                send.moneyEdit.setSelection(position);
            }

            send.limitLength(send.moneyEdit, money, 12);

            send.canSubmit = true;
        }
        //更新总额
        send.updateTotal();
        send.validateAmount();
        //修改提交按钮
        send.updateSubmitButton();
    }
}
