/*
 * Constant holder only; the class defines no behaviour.
 */
package com.cloud.objects.provider;

public class BaseContentProviderUtils {
    /** ContentValues中查询条件json的键 */
    public static final String QUERY_CONDITION_DATA_KEY = "query_condition_data";
}
