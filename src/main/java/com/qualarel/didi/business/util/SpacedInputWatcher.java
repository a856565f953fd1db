/*
 * Formats an EditText's text into groups of four separated by spaces as the user types, keeping
 * the cursor after the same character. beforeTextChanged snapshots the old length and space count.
 * onTextChanged copies the new text and decides whether to format. afterTextChanged rebuilds the
 * spaced text and writes it back.
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class SpacedInputWatcher implements TextWatcher {
   private final EditText editText;
   private final int maxDigits;
   private final Context context;
   int previousLength;
   int currentLength;
   boolean formatPending;
   int cursorPos;
   private StringBuffer textBuffer;
   private char[] charBuffer;
   int spaceCount;

   SpacedInputWatcher(EditText editText, int maxDigits, Context context) {
      this.editText = editText;
      this.maxDigits = maxDigits;
      this.context = context;
      this.previousLength = 0;
      this.currentLength = 0;
      this.formatPending = false;
      this.cursorPos = 0;
      this.textBuffer = new StringBuffer();
      this.spaceCount = 0;
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      this.previousLength = s.length();
      if(this.textBuffer.length() > 0) {
         this.textBuffer.delete(0, this.textBuffer.length());
      }

      this.spaceCount = 0;

      int i;
      for(i = 0; i < s.length(); ++i) {
         if(s.charAt(i) == 32) {
            ++this.spaceCount;
         }
      }

   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
      String inputStr = this.editText.getText().toString().trim();
      // Counts digits only. Reaching maxDigits shows a toast but does not shorten the text.
      if(inputStr.replaceAll("[^0-9]", "").length() >= this.maxDigits) {
         LoadingToast.showLoadingToast(this.context, "不能超过" + this.maxDigits + "个字", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
      }

      this.currentLength = s.length();
      this.textBuffer.append(s.toString());
      // setText in afterTextChanged fires this watcher again while formatPending is still true.
      // The nested pass therefore takes the else branch and skips formatting, which stops the
      // recursion. Texts of 3 or fewer characters are never formatted.
      if(this.currentLength != this.previousLength && this.currentLength > 3 && !this.formatPending) {
         this.formatPending = true;
      } else {
         this.formatPending = false;
      }

   }

   public void afterTextChanged(Editable s) {
      if(this.formatPending) {
         this.cursorPos = this.editText.getSelectionEnd();

         int originLen;
         for(originLen = 0; originLen < this.textBuffer.length(); ) {
            if(this.textBuffer.charAt(originLen) == 32) {
               this.textBuffer.deleteCharAt(originLen);
            } else {
               ++originLen;
            }
         }

         originLen = 0;
         int nextLen = 0;

         // 每四个字符后插入一个空格
         for(int index = nextLen; index < this.textBuffer.length(); ++index) {
            // Spaces go only at these indexes of the growing buffer, so at most five are inserted.
            // For example, "123456789" becomes "1234 56789" and then "1234 5678 9".
            if(index == 4 || index == 9 || index == 14 || index == 19 || index == 24) {
               ++originLen;
               this.textBuffer.insert(index, ' ');
            }
         }

         // originLen now counts the inserted spaces and nextLen holds the old cursor. When spaces
         // were added, the cursor moves right by the difference. Typing the fifth digit at
         // position 5 with no prior spaces moves it to 6, after "1234 5".
         if(originLen > this.spaceCount) {
            nextLen = this.cursorPos;
            this.cursorPos = originLen - this.spaceCount + nextLen;
         }

         this.charBuffer = new char[this.textBuffer.length()];
         this.textBuffer.getChars(0, this.textBuffer.length(), this.charBuffer, 0);
         String formatted = this.textBuffer.toString();
         // The cursor is clamped to the new text so setSelection gets a valid index.
         if(this.cursorPos > formatted.length()) {
            this.cursorPos = formatted.length();
         } else if(this.cursorPos < 0) {
            this.cursorPos = 0;
         }

         this.editText.setText(formatted);
         Selection.setSelection(this.editText.getText(), this.cursorPos);
         this.formatPending = false;
      }

   }
}
