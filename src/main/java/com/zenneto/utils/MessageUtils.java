/*
 * Builds a key-to-value map from strings shaped like key, separator, value, removing every double
 * quote. With separator ":", the string "\"a\":\"b\"" gives the entry a to b. Strings that yield
 * fewer than two parts are skipped, extra parts are ignored, and a later duplicate key overwrites
 * an earlier one.
 */
package com.zenneto.utils;

import android.text.TextUtils;

import com.cloud.objects.ObjectJudge;

import java.util.HashMap;
import java.util.List;

public class MessageUtils {

	public static HashMap<String, String> getMatchMap(List<String> mateStrList, String splitChar){
		HashMap<String, String> map = new HashMap<String ,String>();
		if(ObjectJudge.isNullOrEmpty(mateStrList) || TextUtils.isEmpty(splitChar)){
			return map;
		}
		for (String str : mateStrList) {
			// split treats splitChar as a regular expression, so characters such as "." or "|"
			// must be escaped by the caller.
			String[] mateList = str.split(splitChar);
			if(mateList.length < 2){
				continue;
			}
			String key = mateList[0].replaceAll("\"", "");
			String value = mateList[1].replaceAll("\"", "");
			map.put(key, value);
		}
		return map;
	}
	
}
