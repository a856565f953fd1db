/*
 * Checks the input rules of InputValidator and the request signature of SignatureBuilder. Each
 * refusal is checked twice: by the false result, and by the text of the toast the validator shows.
 * The signature is compared with an MD5 digest built here from the expected canonical string.
 */
package com.qualarel.didi.business.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** The rules the login, register and payment screens check input with, and the request signature. */
@RunWith(HostRunner.class)
public class InputRulesTest {

	private final InputValidator validator = new InputValidator(RuntimeEnvironment.getApplication());

	/**
	 * A refusal counts only if the validator both returns false and leaves exactly this message as
	 * the latest toast.
	 */
	private void refused(boolean passed, String message) {
		assertFalse(passed);
		assertEquals(message, AppRun.toast());
	}

	@Test
	public void passwordAndPhoneRulesShowTheFirstRuleBroken() {
		assertTrue(validator.validatePassword("abcd1234", false));
		refused(validator.validatePassword("   ", false), "请输入密码");
		// Six characters fail the length rule before the letters-and-digits rules are reached, so
		// only the first broken rule is reported.
		refused(validator.validatePassword("abc123", false), "密码至少8位，请重新输入");
		refused(validator.validatePassword("_abcd1234", false), "密码只能是数字和字母");
		// Eight digits pass the length and charset rules and fail only the mixed-content rule.
		refused(validator.validatePassword("12345678", false), "密码不能全是数字");
		refused(validator.validatePassword("abcdefgh", false), "密码不能全是字母");
		// a payment password hides which rule failed
		refused(validator.validatePassword("abc123", true), "密码格式不正确");
		// With the payment flag set, every failing rule gives the same generic message.
		refused(validator.validatePassword("12345678", true), "密码格式不正确");

		assertTrue(validator.validatePhone("13800000001"));
		refused(validator.validatePhone(" "), "请输入手机号");
		// Ten digits are refused.
		refused(validator.validatePhone("1380000000"), "手机号不正确");
	}

	@Test
	public void signatureSignsTheSortedStringPairsThenTheToken() throws Exception {
		// The map mixes an empty string, a null and an Integer to show which pairs get signed.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("mid", "1000001");
		params.put("amount", "");
		params.put("flag", null);
		params.put("page", 2);
		// In the expected input the keys are sorted (amount, flag, mid), null is signed as empty,
		// the Integer page is left out, and the token comes last.
		byte[] md5 = MessageDigest.getInstance("MD5")
				.digest("amount=&flag=&mid=1000001&token=SIGN_TOKEN_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
		// `%032X` of a positive BigInteger gives 32 uppercase hex digits and keeps leading zeros.
		assertEquals(String.format("%032X", new BigInteger(1, md5)), SignatureBuilder.buildSignature(params));
	}
}
