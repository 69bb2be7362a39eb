/*
 * Builds an Aliyun SLS Log record. putContent writes a field straight into the Log, while put
 * collects key/value arguments in order. getLog folds all collected arguments into a single "args"
 * field before returning the Log.
 */
package com.zenneto.log.alilog;

import com.aliyun.sls.android.sdk.model.Log;

import java.util.ArrayList;

public class AliLogParams {
	private Log log;
	private ArrayList<Argument> args;

	private class Argument {
		String key;
		String value;
	}

	public AliLogParams() {
		log = new Log();
		args = new ArrayList<Argument>();
	}

	public void putContent(String key, String value) {
		log.PutContent(key, value);
	}

	public void putContent(String key, int value) {
		log.PutContent(key, String.valueOf(value));
	}

	public void putContent(String key, long value) {
		log.PutContent(key, String.valueOf(value));
	}

	public void put(String key, String value) {
		addArg(key, value);
	}

	public void put(String key, int value) {
		addArg(key, String.valueOf(value));
	}

	public void put(String key, long value) {
		addArg(key, String.valueOf(value));
	}

	private void addArg(String key, String value) {
		Argument arg = new Argument();
		arg.key = key;
		arg.value = value;
		args.add(arg);
	}

	/**
	 * Appends another argument list in order, such as one returned by getArgsList. Duplicate keys
	 * are kept, not merged.
	 */
	public void addArg(ArrayList<Argument> args) {
		this.args.addAll(args);
	}

	public ArrayList<Argument> getArgsList() {
		return this.args;
	}

	/**
	 * Each call rebuilds "args" from the whole list, so arguments added after an earlier call are
	 * included.
	 */
	public Log getLog() {
		putArgs();
		return log;
	}

	// 把参数拼成 key=value,key=value 写入 "args"
	private void putArgs() {
		// For put("a",1) then put("b","x") the text becomes "a=1,b=x,". The check below removes
		// the trailing comma, giving "a=1,b=x".
		StringBuilder sb = new StringBuilder();
		for (Argument arg : args) {
			sb.append(arg.key).append("=").append(arg.value).append(",");
		}

		int len = sb.length();
		if (len > 1) {
			sb.delete(len - 1, len);
		}

		log.PutContent("args", sb.toString());
	}
}
