/*
 * Drives the pay-password entry: each digit typed moves focus to the next box, and filling the
 * last box either stores the first entry and switches to confirmation or, on the second pass,
 * checks both entries and acts by fromSource. isConfirming picks the pass, while firstPassword,
 * confirmPassword, currentState, tipTitle and submitButton on the owner carry the state between
 * passes, and PayPasswordClickListener resets them. Focus moves are posted through owner.handler
 * rather than done inside the text callback.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

class PayPasswordWatcher implements TextWatcher
{
  final PersonSetPayPassword owner;

  PayPasswordWatcher(PersonSetPayPassword owner)
  {
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    // The box with focus is taken as the one that just changed.
    int focusId = this.owner.getWindow().getCurrentFocus().getId();
    // Empty text, as after a delete or clearing, takes no action.
    if (editable.toString().trim().length() > 0)
    {
      for (int i = 0; i < this.owner.pinInputs.length; i++)
      {
        if (this.owner.pinInputs[i].getId() == focusId)
        {
          int next = i + 1;
          // E.g. a digit in box 2 posts focus to box 3; only the last index reaches the else
          // branch.
          if (next != this.owner.pinInputs.length)
          {
            this.owner.handler.postDelayed(new FocusNextRunnable(this, next), 0L);
          }
          else
          {
            this.owner.handler.postDelayed(new EmptyRunnable(this), 0L);
            // First pass: the entry is saved as firstPassword and the boxes are cleared for the
            // confirmation pass.
            if (!this.owner.isConfirming)
            {
              this.owner.currentState = PersonSetPayPassword.STATE_CONFIRM;
              this.owner.isConfirming = true;
              this.owner.firstPassword = this.owner.getPinText(this.owner.pinInputs);
              this.owner.clearInputs(this.owner.pinInputs);
              this.owner.tipTitle.setText("请输入支付确认密码");
              // Button text depends on mode; MODE_VERIFY leaves it unchanged.
              if (this.owner.fromSource == PersonSetPayPassword.MODE_CHANGE)
                this.owner.submitButton.setText("完成");
              if (this.owner.fromSource == PersonSetPayPassword.MODE_RESET)
                this.owner.submitButton.setText("下一步");
            }
            else
            {
              // Second pass: submit is enabled before the entries are checked, whatever the
              // outcome.
              this.owner.submitButton.setEnabled(true);
              this.owner.submitButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
              this.owner.confirmPassword = this.owner.getPinText(this.owner.pinInputs);
              Logger.debug(PersonSetPayPassword.TAG, "pay password entered twice");
              // Both entries must be non-empty and exactly six characters, else an input-error
              // toast shows and the boxes keep their digits.
              if ((this.owner.firstPassword != null) && (!"".equals(this.owner.firstPassword)) && (this.owner.confirmPassword != null) && (!"".equals(this.owner.confirmPassword)))
              {
                if ((this.owner.firstPassword.length() == 6) && (this.owner.confirmPassword.length() == 6))
                {
                  if (this.owner.firstPassword.equals(this.owner.confirmPassword))
                  {
                    if (this.owner.fromSource == PersonSetPayPassword.MODE_RESET)
                    {
                      // MODE_RESET passes the password on to PersonSetSecurity and resets this
                      // screen to first entry before starting it.
                      Intent intent = new Intent(this.owner, PersonSetSecurity.class);
                      intent.putExtra("from", PersonSetSecurity.FROM_PASSWORD);
                      intent.putExtra("pwd", this.owner.confirmPassword);
                      this.owner.currentState = PersonSetPayPassword.STATE_FIRST;
                      this.owner.clearInputs(this.owner.pinInputs);
                      this.owner.isConfirming = false;
                      this.owner.firstPassword = "";
                      this.owner.tipTitle.setText("请输入新的支付密码");
                      this.owner.submitButton.setVisibility(View.GONE);
                      this.owner.startActivity(intent);
                    }
                    if (this.owner.fromSource == PersonSetPayPassword.MODE_CHANGE)
                    {
                      // MODE_CHANGE sends the new password with the qid and answer extras this
                      // screen was started with.
                      String qid = this.owner.getIntent().getStringExtra("qid");
                      String answer = this.owner.getIntent().getStringExtra("answer");
                      this.owner.resetPayPassword(this.owner.confirmPassword, qid, answer);
                    }
                    if (this.owner.fromSource == PersonSetPayPassword.MODE_VERIFY)
                    {
                      // MODE_VERIFY sends the oldPwd extra together with the new password.
                      String oldPwd = this.owner.getIntent().getStringExtra("oldPwd");
                      this.owner.changePayPassword(oldPwd, this.owner.confirmPassword);
                    }
                  }
                  else
                  {
                    // On mismatch the entry restarts: boxes cleared, prompt reset and isConfirming
                    // false, so the next filled last box is taken as a new first entry.
                    LoadingToast.showLoadingToast(this.owner,"输入不一致,请重新输入", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
                    this.owner.clearInputs(this.owner.pinInputs);
                    this.owner.tipTitle.setText("请输入新的支付密码");
                    this.owner.submitButton.setVisibility(View.GONE);
                    this.owner.isConfirming = false;
                  }
                }
                else
                {
                  LoadingToast.showLoadingToast(this.owner,"输入有误", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
                }
              }
              else
              {
                LoadingToast.showLoadingToast(this.owner,"输入有误", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
              }
            }
          }
        }
      }
      return;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
