/*
 * Both static methods have empty bodies, so calls do nothing.
 */
package com.zenneto.log.alilog;

import java.util.Map;

public class AliyunStatistics {

    public static void sort(int type, String value, Map<String, String> map) {
    }

    public static void at(){}
}
