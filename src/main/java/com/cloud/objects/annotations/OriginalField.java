/*
 * Runtime field annotation whose values list the JSON keys to read original content from; it
 * carries no logic.
 */
package com.cloud.objects.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 标记保存原始json的字段；values为取原始内容的json键 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OriginalField {
    String[] values();
}
