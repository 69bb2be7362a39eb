/*
 * Username checks, each returning true when the string breaks a rule: it contains a space,
 * contains a char outside ASCII letters, digits, U+4E00–U+9FA5 and underscore, starts or ends with
 * an underscore, or is shorter than 4 or longer than 16 GBK bytes.
 */
package com.zenneto.utils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateTool {

	private static final String SPECIAL_LETTER = "[^a-zA-Z0-9\u4E00-\u9FA5_]";

	private static final int USER_NAME_MIN = 4;
	private static final int USER_NAME_MAX = 16;

	public boolean isContainSpace(String string) {
		return string.indexOf(" ") >= 0;
	}

	public boolean isContainSpecialLetter(String string) {
		boolean isContain = false;
		Pattern p = Pattern.compile(SPECIAL_LETTER,
				Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(string);
		isContain = m.find();
		return isContain;
	}
	
	public boolean isBeginOrEndWithUnderLine(String string) {
		boolean isBeginOrEnd = false;
		if(string.startsWith("_") || string.endsWith("_")) {
			isBeginOrEnd = true;
		}
		return isBeginOrEnd;
	}
	
	public boolean isTooShort(String string) {
		boolean isTooShort = false;
		try {
			// Length is counted in GBK bytes, where each char in that CJK range takes two. For
			// example, "ab" is 2 bytes and too short, while "ab" plus one such char is 4 bytes and
			// passes.
			isTooShort = string.getBytes("gbk").length < USER_NAME_MIN;
		} catch (UnsupportedEncodingException e) {
			// If GBK is unavailable, the trace is printed and false is returned, so the string
			// passes this check; isTooLong behaves the same way.
			e.printStackTrace();
		}
		return isTooShort;
	}
	
	public boolean isTooLong(String string) {
		boolean isTooLong = false;
		try {
			isTooLong = string.getBytes("gbk").length > USER_NAME_MAX;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return isTooLong;
	}

}
