/*
 * Turns a throwable's stack trace, causes included, into a string; null gives "".
 */
package com.cloud.objects.logs;

import java.io.PrintWriter;
import java.io.StringWriter;

/** 异常信息 */
public class CrashUtils {

    /** 异常的完整堆栈文本 */
    public static String getCrashInfo(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
