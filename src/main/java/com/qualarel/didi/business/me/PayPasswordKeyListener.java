/*
 * Handles the delete key in the pay-password boxes by clearing digits and stepping focus back, the
 * reverse of FocusNextRunnable.
 */
package com.qualarel.didi.business.me;

import android.view.KeyEvent;
import android.view.View;

import com.qualarel.didi.business.R;

class PayPasswordKeyListener implements View.OnKeyListener
{
  final PersonSetPayPassword owner;
  
  PayPasswordKeyListener(PersonSetPayPassword owner)
  {
    this.owner = owner;
  }
  
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    boolean handled = false;
    // Acts on delete key-down only, and every such press is consumed by returning true.
    if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN))
    {
      int index = 0;
      // Finds the box matching the view's id; with no match nothing changes.
      while (index < owner.pinInputs.length)
      {
        if (owner.pinInputs[index].getId() != v.getId())
        {
          index++;
          continue;
        }
        if (index >= 1)
        {
          // A filled last box (index 5) is cleared in place and the submit button disabled, since
          // the entry is no longer complete.
          if ((index == 5) && (!owner.pinInputs[index].getText().toString().equals("")))
          {
            owner.pinInputs[index].setText("");
            owner.submitButton.setEnabled(false);
            owner.submitButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
          }
          else
          {
            // Otherwise this box and the one before are cleared and focus moves back; e.g. delete
            // in box 3 clears boxes 3 and 2, enables and focuses 2, and disables 3.
            owner.pinInputs[index].setText("");
            owner.pinInputs[(index - 1)].setText("");
            owner.pinInputs[(index - 1)].setEnabled(true);
            owner.pinInputs[(index - 1)].requestFocus();
            owner.pinInputs[index].setEnabled(false);
          }
        }
        else
        {
          owner.pinInputs[index].setText("");
        }
        break;
      }
      return true;
    }
    return handled;
  }
}
