/*
 * Checks password and phone input, shows a failure toast through LoadingToast for the first rule
 * that fails, and returns whether the input passed. Each method stops at its first failed check,
 * so one attempt produces at most one message.
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {
	/**
	 * Shows the toasts and resolves the message strings, so it has to stay usable for as long as
	 * the validator is.
	 */
	private Context context;
	public InputValidator(Context context) {
		this.context = context;
	}
	
	/**
	 * 验证密码格式
	 * @param password 密码
	 * @param ispay 为true时所有格式错误统一提示密码错误
	 * @return 格式是否正确
	 */
	public boolean validatePassword(String password,boolean ispay) {
		boolean sign = true;
		// The pattern checks run on the untrimmed string while the length checks trim it, so a
		// leading space fails the first-character check. A null password throws here.
		boolean startsAlphanumeric =Pattern.compile("^[a-zA-Z0-9]").matcher(password).find();
		// 判断字母
		String regex1 = "[a-zA-Z]";
		// 判断数字
		String regex2 = "[0-9]";
		Pattern p1 = Pattern.compile(regex1);
		Pattern p2 = Pattern.compile(regex2);
		Matcher m1 = p1.matcher(password);
		Matcher m2 = p2.matcher(password);
		boolean hasLetter = m1.find();
		boolean hasDigit = m2.find();
	
		// The order is empty, fewer than 8 trimmed characters, non-alphanumeric first character,
		// no letter, no digit. With ispay set, the length, letter and digit failures share the
		// generic password message. Example: "abcd1234" passes, and "12345678" fails on having no
		// letter.
		if(password.trim().length() == 0){
			LoadingToast.showLoadingToast(context, context.getResources().getString(R.string.plesean_input_password), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			sign = false;
		}else if (password.trim().length() < 8) {
			if(ispay){
				LoadingToast.showLoadingToast(context, context.getResources().getString(R.string.password_error), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			}else{
				LoadingToast.showLoadingToast(context, "密码至少8位，请重新输入", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			}
			sign = false;
		} else if (!startsAlphanumeric) {
			LoadingToast.showLoadingToast(context, context.getResources().getString(R.string.only_num_and_letter), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			sign = false;
		} else if(!hasLetter){
			if(ispay){
				LoadingToast.showLoadingToast(context, context.getResources().getString(R.string.password_error), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			}else{
				LoadingToast.showLoadingToast(context, context.getResources().getString(R.string.not_only_num), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			}
			sign = false;	
		} else if (!hasDigit) {
			if(ispay){
				LoadingToast.showLoadingToast(context, context.getResources().getString(R.string.password_error), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			}else{
				LoadingToast.showLoadingToast(context, context.getResources().getString(R.string.not_only_letter), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			}
			sign = false;
		}
		return sign;
	}
	/**
	 * 判断手机号格式是否正确
	 * @param phone 手机号
	 * @return 格式是否正确
	 */
	public boolean validatePhone(String phone) {
		boolean sign = true;
		// Only the trimmed length is checked: empty fails, fewer than 11 characters fails, and 11
		// or more characters pass whatever they contain.
		if (phone.trim().length() == 0) {
			LoadingToast.showLoadingToast(context, context.getResources().getString(R.string.plesean_input_name), Toast.LENGTH_SHORT,
					LoadingToast.LoadState.LOAD_FAILURE);
			sign = false;
		}else if (phone.trim().length() < 11) {
			LoadingToast.showLoadingToast(context, "手机号不正确", Toast.LENGTH_SHORT,
					LoadingToast.LoadState.LOAD_FAILURE);
			sign = false;
		}
		return sign;
	}
}
