/*
 * Checks text against regular expressions, compiling the pattern anew on each call.
 */
package com.dralera.android.util;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RegexUtils {

	/** Whether the pattern is found in the input. */
	public static boolean matches(String input, String regex) {
		// Uses find, not matches, so a pattern needs ^ and $ to test the whole text.
		return Pattern.compile(regex).matcher(input).find();
	}

	/** A mainland mobile number, optionally with the 86 prefix. */
	public static boolean isMobileNumber(String number) {
		// For example, "+8610000000000" and "10000000000" pass, while "1000000000", which has ten
		// digits, fails.
		return matches(number, "^(\\+?86)?1\\d{10}$");
	}
}
